package com.bralerix.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/** Activity base: explains a permission before asking for it. */
public class BaseActivity extends AppCompatActivity {
    public void showPermissionRationale(String message, DialogInterface.OnClickListener onOk) {
        // Only OK is offered, and onOk runs on it, so the request follows the explanation.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
    }
}
