/*
 * Serves as the home screen: a grid of category tiles, two storage cards, a back arrow and a menu
 * button that toggles an end-side navigation drawer, all routed through one onClick. Each tile or
 * card click first calls checkPermission. When access is held, the matching display screen starts;
 * when it is not, showPermissionDialog offers to allow or deny. onCreate must run before any
 * click, because it wires every listener and stores the drawer in navDrawer. findViewCached keeps
 * looked-up views in viewCache so each id is searched for once.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import java.util.LinkedHashMap;

import app.listeners.RefreshListener;
import app.archive.ui.DialogDismissListener;
import app.archive.ui.MainNavListener;
import app.archive.ui.PermissionClickListener;

public final class MainScreenActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Registered in the constructor, which is before the activity reaches the started state, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher permissionLauncher;
    public DrawerLayout navDrawer;
    /**
     * Maps a boxed layout id to its View for findViewCached; only views that were found are
     * stored, so a missing id is looked up again on every call.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Starts true and is overwritten after each permission request result with whether the system
     * would show a rationale for WRITE_EXTERNAL_STORAGE.
     */
    public boolean showRationale = true;
    public static int REQUEST_CODE_NONE;

    public MainScreenActivity() {
        super();

        // Registers the result callback under a fresh "activity_rq#" key
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new RefreshListener(1, this)
        );
    }

    @Override
    @SuppressLint("ResourceType")
    public void onClick(View view) {
        // Only the ten tile and card targets need storage access. Each granted branch returns
        // after starting its screen, while a denied one falls out of the chain to the dialog at
        // the end. Example: tapping the Music tile without access skips startActivity and reaches
        // showPermissionDialog.
        if (view != null && view.getId() == R.id.imagePhotos) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), ImagesDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageVedios) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), VediosDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageMusic) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), Mp3DisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageDocs) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), DocsDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageArcheives) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), ArcheivFileDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageOtherFiles) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), OtherFilesDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageDownload) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), DownloadFilesDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageApp) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this.getApplicationContext(), ApksDisplayActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.cv_MyFiles) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this, MyFilesActivity.class);
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.cv_InternalFiles) {
            if (this.checkPermission()) {
                Intent intent = new Intent(this, InternalStroageDisplayActivity.class);
                // Opens the browser at the root of primary external storage, passed under the
                // extra key "path".
                intent.putExtra("path", Environment.getExternalStorageDirectory().getPath());
                this.startActivity(intent);
                return;
            }
        } else if (view != null && view.getId() == R.id.imageArrowLeftHeader) {
            // Closes this activity and every activity below it in the task with the same affinity,
            // matching the system back action further down.
            this.finishAffinity();
            return;
        } else if (view != null && view.getId() == R.id.openDrawer) {
            // Toggles the end drawer: opens it when closed, closes it when open
            DrawerLayout drawerLayout = this.navDrawer;
            int gravity = GravityCompat.END;
            if (!drawerLayout.isDrawerOpen(gravity)) {
                drawerLayout.openDrawer(gravity);
            } else {
                drawerLayout.closeDrawer(gravity);
            }
            return;
        } else {
            // A null view or an unknown id returns here and so never shows the permission dialog.
            return;
        }

        this.showPermissionDialog();
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_screen);


        // navDrawer must be set before any click, because the openDrawer branch of onClick
        // dereferences it. It and the back arrow are looked up directly instead of through
        // viewCache.
        this.navDrawer = (DrawerLayout) findViewById(R.id.drawer);
        ImageView backArrow = (ImageView) this.findViewById(R.id.imageArrowLeftHeader);
        backArrow.setOnClickListener(this);
        LinearLayout imagePhotos = (LinearLayout) this.findViewCached(R.id.imagePhotos);
        imagePhotos.setOnClickListener(this);
        LinearLayout imageVedios = (LinearLayout) this.findViewCached(R.id.imageVedios);
        imageVedios.setOnClickListener(this);
        LinearLayout imageMusic = (LinearLayout) this.findViewCached(R.id.imageMusic);
        imageMusic.setOnClickListener(this);
        LinearLayout imageDocs = (LinearLayout) this.findViewCached(R.id.imageDocs);
        imageDocs.setOnClickListener(this);
        LinearLayout imageDownload = (LinearLayout) this.findViewCached(R.id.imageDownload);
        imageDownload.setOnClickListener(this);
        LinearLayout imageArcheives = (LinearLayout) this.findViewCached(R.id.imageArcheives);
        imageArcheives.setOnClickListener(this);
        LinearLayout imageOtherFiles = (LinearLayout) this.findViewCached(R.id.imageOtherFiles);
        imageOtherFiles.setOnClickListener(this);
        LinearLayout imageApp = (LinearLayout) this.findViewCached(R.id.imageApp);
        imageApp.setOnClickListener(this);
        CardView cvMyFiles = (CardView) this.findViewCached(R.id.cv_MyFiles);
        cvMyFiles.setOnClickListener(this);
        CardView cvInternalFiles = (CardView) this.findViewCached(R.id.cv_InternalFiles);
        cvInternalFiles.setOnClickListener(this);
        ImageView imgDrawer = (ImageView) this.findViewCached(R.id.openDrawer);
        imgDrawer.setOnClickListener(this);
        NavigationView navView = (NavigationView) this.findViewCached(R.id.navigationMain);
        // Selections in the drawer menu go to MainNavListener, which receives this activity.
        navView.setNavigationItemSelectedListener(new MainNavListener(this));
    }

    public final boolean checkPermission() {
        // From API 30 the answer is the all-files access state alone; the log line only reports
        // that state under the tag exstroage.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.e("exstroage", "checkPermission: " + Environment.isExternalStorageManager());
            return Environment.isExternalStorageManager();
        }
        boolean granted;
        // Below API 30 both the read and write storage permissions must be granted. The labelled
        // block exits with true only when both pass, and every other path sets false. Example:
        // read granted but write denied gives false.
        check:
        {
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                int writeState = ContextCompat.checkSelfPermission(this.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                if (writeState == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    break check;
                }
            }
            granted = false;
        }

        return granted;
    }

    @Override
    public final void onBackPressed() {
        // Leaves the app from this screen rather than returning to an earlier activity.
        finishAffinity();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the rationale flag for the write permission is kept, whatever permissions the
        // request contained.
        showRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public final void showPermissionDialog() {
        // A fresh untitled dialog is built on each call, so nothing is kept between denials.
        Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.activity_dialog_permission);
        Window dialogWindow = mDialog.getWindow();
        // getWindow can return null, hence the check before centring the dialog vertically.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        }
        Button btnAllowPermission = (Button) mDialog.findViewById(R.id.btnAllowPermission);
        TextView textDenyPermission = (TextView) mDialog.findViewById(R.id.textDenyPermission);
        // Deny and allow each get a listener that holds the dialog; the allow listener also holds
        // this activity.
        textDenyPermission.setOnClickListener(new DialogDismissListener(mDialog, 1));
        btnAllowPermission.setOnClickListener(new PermissionClickListener(mDialog, this, 1));
        mDialog.show();
    }

    public final View findViewCached(int resId) {
        // Returns the cached view when present. Otherwise it looks the view up and caches it only
        // if found, so an id not in the layout returns null and stays uncached.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }

}
