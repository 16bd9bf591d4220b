package com.jaltaren.wuyou.activity;

/**
 * A screen of the Mine menu whose content is not part of this app yet: it shows its name.
 */
public class SuggestionActivity extends NamedScreenActivity {
}
