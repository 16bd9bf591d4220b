package app.dialog;

import android.view.View;
import android.widget.ImageView;

public class SelectToggleListener implements View.OnClickListener {
    public final ItemViewHolder holder;

    public SelectToggleListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ImageView checkView = holder.checkView;
        // Flips only the view's selected state. Nothing here stores the choice elsewhere.
        checkView.setSelected(!checkView.isSelected());
    }
}
