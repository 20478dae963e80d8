/*
 * Click handler whose kind picks one of three actions on the object it holds. Kind 0 hides a
 * Dialog, kind 1 makes a PrivacyPolicyActivity's link text clickable, and any other kind opens
 * PrivacyPolicyActivity from a StarterActivity. The target must be of the type its kind expects,
 * or the cast throws.
 */
package app.archive.ui;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.ArcheivFileDisplayActivity;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.PrivacyPolicyActivity;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.StarterActivity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

public final class DialogActionListener implements android.view.View.OnClickListener {
    public final int kind;
    public DialogActionListener(int kind,Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;


    @Override
    public final void onClick(View view) {

        // Java matches cases by value, so the default placed before case 1 still runs only for
        // kinds other than 0 and 1.
        switch (kind) {

            case 0:

                Dialog dialog = (Dialog) this.target;
                int dialogFlag = ArcheivFileDisplayActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(dialog, "$mDialog");
                // hide only takes the window off screen; the Dialog is not dismissed and can be
                // shown again.
                dialog.hide();
                return;
            default:

                StarterActivity starterActivity = (StarterActivity) this.target;
                int starterFlag = StarterActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(starterActivity, "this$0");
                // The Intent is built with the application context but started by the activity
                // itself.
                starterActivity.startActivity(new Intent(starterActivity.getApplicationContext(), PrivacyPolicyActivity.class));
                return;
            case 1:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) this.target;
                int privacyFlag = PrivacyPolicyActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(privacyPolicyActivity, "this$0");
                TextView textView = privacyPolicyActivity.linkView;
                if (textView != null) {
                    // LinkMovementMethod lets links inside the TextView respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("textLink");
                    throw null;
                }
        }
    }
}
