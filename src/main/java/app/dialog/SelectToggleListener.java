/*
 * Flips the privacy dialog's check view between selected and unselected on each click;
 * StartSplashClickListener reads that state before allowing agreement.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

public class SelectToggleListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public SelectToggleListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ImageView checkView = dialog.checkView;
        checkView.setSelected(!checkView.isSelected());
    }
}
