/*
 * Loads the keyboard's three letter rows and the submit label from Android string resources,
 * through the asset manager's context. Each character of a row string becomes one key in
 * SHRKeyboard, which places rowThree lowest and rowOne at the top. The longest of the three
 * strings sets the horizontal key spacing.
 */
package com.quamelio.peak.common.games.view.widget.customKeyboard;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRKeyboardSetup {

    protected String rowOne;
    protected String rowTwo;
    protected String rowThree;
    protected String submitText;

    public SHRKeyboardSetup(SHRGeneralAssetManager assetManager) {
        rowOne = ResUtils.getStringResource(assetManager.getContext(), R.string.keyboard_keys_row_one);
        rowTwo = ResUtils.getStringResource(assetManager.getContext(), R.string.keyboard_keys_row_two);
        rowThree = ResUtils.getStringResource(assetManager.getContext(), R.string.keyboard_keys_row_three);
        submitText = ResUtils.getStringResource(assetManager.getContext(), R.string.key_submit_button);
    }
}
