/*
 * Activity base that builds a GameHelper in onCreate, with itself as the listener, and forwards
 * each activity result to that helper.
 */
package com.aa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

    protected GameHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new GameHelper(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GameHelper drops results whose request code is not its own.
        mHelper.onActivityResult(requestCode, resultCode, data);
    }
}
