/*
 * Lists the APK files that MediaStore reports on external storage and lets the user compress,
 * share or delete the selected ones. onCreate queries the Files collection, turns each row into a
 * FileItem in allApks, copies those rows into searchResults, attaches the adapter and click
 * listeners, and creates the app's storage folders. onClick dispatches on the clicked view's id,
 * and its compress and delete branches both work from the shared selectedPaths list. onCreate has
 * to run before any click, because it creates the lists and sets savedFilesDir and dialogContext,
 * which onClick reads.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.adapter.ApksFilesAdapter;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import model.FileItem;

import kotlin.io.CloseableKt;

import app.archive.ui.ApkClickListener;
import app.archive.ui.FileCompressor;

public final class ApksDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * File sent by the share branch; it is public and nothing in this class assigns it, so it must
     * be set before that branch runs.
     */
    public File fileToShare;
    /**
     * Created again on each compress click as savedFilesDir plus the current time in milliseconds,
     * so each compress run gets its own folder.
     */
    public File zipOutputDir;
    public RecyclerView recyclerView;
    public ArrayList<FileItem> allApks;
    /**
     * Starts as a copy of allApks and is kept in step with it when files are deleted.
     */
    public ArrayList<FileItem> searchResults;
    public SearchView searchView;
    public ApksFilesAdapter adapter;
    public File savedFilesDir;
    /**
     * Context handed to FileCompressor; onCreate sets it to this activity.
     */
    public Context dialogContext;
    public File compressDir;
    /**
     * Maps view ids to views for findCachedViewById.
     */
    public LinkedHashMap viewCache;
    /**
     * Paths chosen by the user; the compress and delete branches of onClick read it.
     */
    public ArrayList<String> selectedPaths;

    /**
     * The view cache and the selection list are created here so they exist before onCreate or any
     * click reads them.
     */
    public ApksDisplayActivity() {
        viewCache = new LinkedHashMap<>();
        Executors.newSingleThreadExecutor();
        selectedPaths=new ArrayList<>();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apks_display);

        allApks=new ArrayList<>();
        searchResults=new ArrayList<>();
        if(recyclerView!=null){
            recyclerView.setLayoutManager(new LinearLayoutManager(ApksDisplayActivity.this));
        }
        ApkClickListener clickListener=new ApkClickListener(this);
        adapter=new ApksFilesAdapter(allApks,this,clickListener);
        if(recyclerView!=null){
        recyclerView.setAdapter(adapter);
        }
        ArrayList<String> extensions = new ArrayList<>();
        // A SQL selection on the file path column: it matches rows whose path ends in ".apk".
        extensions.add("_data LIKE '%.apk'");
        // Cursor column order is 0 name, 1 size, 2 date added, 3 path, and the getters below read
        // by these indexes.
        String[] requiredColumns = new String[] {
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATA
        };

        Uri contentUri;
        // API 29 and up use the MediaStore constant for the external volume; older versions pass
        // the literal volume name.
        if (Build.VERSION.SDK_INT >= 29) {
            contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }

        for(int i = 0; i < extensions.size(); ++i) {
            Cursor cursor  = this.getContentResolver().query(contentUri, requiredColumns, extensions.get(i),null,null);
            Cursor cursor1 = cursor;
            try {
                while(true) {
                    if (!cursor1.moveToNext()) {
                        break;
                    }

                    String name = null,fileName;
                    // When MediaStore has no display name, the last part of the path becomes the
                    // name, e.g. "/sdcard/Download/app.apk" gives "app.apk".
                    if(cursor1.getString(0)!=null){
                        name=cursor1.getString(0);
                    }else{
                        fileName=cursor1.getString(3);
                        File file = new File(fileName);
                        name=file.getName();
                    }
                    long size = cursor1.getLong(1);
                    String sizeFormatted=formatSize(size);
                    long dateModified=cursor1.getLong(2);
                    // DATE_ADDED is stored in seconds, but Date expects milliseconds, so
                    // 1700000000 becomes 1700000000000.
                    long dateModified1=dateModified*1000;
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
                    String addingTime=simpleDateFormat.format(new Date(dateModified1));
                    long dateModified2=cursor1.getLong(3);
                    long dateModified3=dateModified2*1000;
                    SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("dd/MM/yyyy");
                    String modificationTime=simpleDateFormat1.format(new Date(dateModified3));
                    if(this.allApks!=null){
                        ArrayList<FileItem> fileItems;
                        fileItems = this.allApks;
                        // The row keeps the readable size, the added date as dd/MM/yyyy, and the
                        // full path, which the delete branch later matches on.
                        fileItems.add(new FileItem(name,sizeFormatted,addingTime,cursor1.getString(3)));
                    }

                }
            } catch (Throwable e) {
                // The cursor and the throwable are both passed to closeFinally, and then the throwable is
                // rethrown, so a failing row ends onCreate.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }

            // On normal completion closeFinally receives the cursor with a null throwable.
            CloseableKt.closeFinally(cursor, null);
        }

        if((allApks!=null)&&(searchResults!=null)){
        ArrayList<FileItem> fileItems2=allApks;
        // addAll puts the same FileItem objects into a separate list, so adding to or removing
        // from one list leaves the other unchanged.
        searchResults.addAll(fileItems2);
        }
        String testing="onCreate: ListTesting ";
        testing += allApks != null ? Integer.valueOf(allApks.size()) : null;
        Log.d("Testing",testing);
        String testing1="onCreate: SearchList ";
        testing1 += searchResults != null ? Integer.valueOf(searchResults.size()) : null;
        Log.d("TestingSearchList",testing1);

        dialogContext=this;
        ImageView imageBackApks=(ImageView) findCachedViewById(R.id.imageBackApks);
        imageBackApks.setOnClickListener(this);
        LinearLayout imageCompressDailog=(LinearLayout) findCachedViewById(R.id.apksimageCompressDialog);
        imageCompressDailog.setOnClickListener(this);
        LinearLayout imageShareDialog=(LinearLayout) findCachedViewById(R.id.apksimageShareDialog);
        imageShareDialog.setOnClickListener(this);
        LinearLayout imageFileDeletionDialog=(LinearLayout) findCachedViewById(R.id.ApksimageDeleteDialog);
        imageFileDeletionDialog.setOnClickListener(this);
        // The list view is looked up only here, so the adapter is built again below and attached
        // to the inflated RecyclerView.
        recyclerView=findViewById(R.id.rv_ApksDisplay);
        if(recyclerView!=null){
            recyclerView.setLayoutManager(new LinearLayoutManager(ApksDisplayActivity.this));
        }
        ApkClickListener clickListener1=new ApkClickListener(this);
        adapter=new ApksFilesAdapter(allApks,this,clickListener1);
        if(recyclerView!=null){
        recyclerView.setAdapter(adapter);
        }
        // The folders are "Zip File Reader", with "Saved Files" and "CompressFiles" inside it,
        // under external storage; mkdirs also creates any missing parents.
        File external=Environment.getExternalStorageDirectory();
        String path1=external+"/Zip File Reader";
        File file=new File(path1);
        if(file.exists()){
            file.mkdirs();
        }
        String path2=file+"/Saved Files";
        savedFilesDir=new File(path2);
        if(!savedFilesDir.exists()){
            if(savedFilesDir!=null){
                savedFilesDir.mkdirs();
            }
        }
        String path3=file+"/CompressFiles";
        compressDir=new File(path3);
        if(!compressDir.exists()){
            if(compressDir!=null){
                compressDir.mkdirs();
            }
        }
        View searchViewApks=findViewById(R.id.searchViewApks);
        searchView=(SearchView) searchViewApks;
        searchView.clearFocus();
        if(searchView!=null){
            // A new ApkClickListener receives the search box's query text events.
            searchView.setOnQueryTextListener(new ApkClickListener(this));
        }

    }
    /**
     * Scales by powers of 1024 and prints two decimals, e.g. 1536 bytes gives "1.50 Kb" and
     * 5242880 gives "5.00 Mb". From 1099511627776 bytes (1024^4) up, no branch matches and hrSize
     * keeps its initial value.
     */
    public final String formatSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float sizeInBytes = size;
        String hrSize = "";
        if (sizeInBytes < 1048576.0F) {
            hrSize = decimalFormat.format(sizeInBytes / 1024.0F) + " Kb";
        } else if (sizeInBytes < 1.0737418E09F) {
            hrSize = decimalFormat.format(sizeInBytes / 1048576.0F) + " Mb";
        } else if (sizeInBytes < 1.0995116E12F) {
            hrSize = decimalFormat.format(sizeInBytes / 1.0737418E09F) + " Gb";
        }
        return hrSize;
    }

    /**
     * Makes the destination's parent folders and the file itself if missing, then copies the whole
     * source with one channel transfer. Opening a FileOutputStream truncates an existing
     * destination, so it is overwritten.
     */
    public final void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel dOut = null;
        FileChannel dIn = null;
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try {
            dIn = (new FileInputStream(sourceFile)).getChannel();
            dOut = (new FileOutputStream(destFile)).getChannel();
            // transferFrom copies up to dIn.size() bytes into dOut, starting at position 0.
            dOut.transferFrom(dIn, 0L, dIn.size());
        } finally {
            if (dIn != null) {
                dIn.close();
            }

            if (dOut != null) {
                dOut.close();
            }

        }
    }

    /**
     * Copies a file or a whole tree into dstPath under the source's own name. A folder's children
     * recurse with the new folder as their target, e.g. "/a/dir" holding "x" is copied to
     * dstPath/dir/x; copyFile creates the missing parent folders. Any exception is only printed,
     * so a failed entry doesn't stop the others.
     */
    public final void copyPath(String srcPath, String dstPath) {
        try {
            File source = new File(srcPath);
            File dest = new File(dstPath, source.getName());
            if (source.isDirectory()) {
                String[] files = source.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(source, files[i])).getPath();
                    String dst1 = dest.getPath();
                    copyPath(src1, dst1);
                }
            } else {
                this.copyFile(source, dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch tests for a non-null view first, because v.getId() would throw on null.
        if (v != null && v.getId() == R.id.imageBackApks) {
            this.onBackPressed();
        }else  if (v != null && v.getId()==R.id.apksimageCompressDialog) {
            File file=savedFilesDir;
            // A timestamp such as 1700000000000 gives savedFilesDir/1700000000000 as the staging
            // folder.
            String path1=(file != null ? file.getAbsolutePath() : null)+'/'+System.currentTimeMillis();
            zipOutputDir= new File(path1);
            int loopCount= selectedPaths.size();
            for(int i=0;i<loopCount;i++){
                String spathPdf=null;
                String currentItemPdf;
                if(selectedPaths!=null){
                    currentItemPdf= selectedPaths.get(i);
                    spathPdf=currentItemPdf;
                }
                LinearLayout mainCardDialog= (LinearLayout) findCachedViewById(R.id.cv_MainDialog);
                mainCardDialog.setVisibility(View.GONE);
                String selectedPath=selectedPaths.get(i);
                // Each selected path is copied into the staging folder under its own name. With no
                // selection nothing is copied, and the folder is not created before the dialog
                // opens.
                copyPath(selectedPath,zipOutputDir.getPath());
            }
            Context context=dialogContext;
            FileCompressor fileCompressor = new FileCompressor(context, zipOutputDir.getAbsolutePath());
            // FileCompressor receives the staging folder's absolute path and opens its password
            // dialog.
            fileCompressor.showPasswordDialog();
        }else if (v != null && v.getId() == R.id.apksimageShareDialog) {
            Intent intent;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".fileprovider", which must match the
            // provider the app declares. The read-permission flag lets the receiving app open the
            // content URI.
            Uri urlFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileToShare);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, urlFile);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            LinearLayout mainCardDialog= (LinearLayout) findCachedViewById(R.id.cv_MainDialog);
            mainCardDialog.setVisibility(View.GONE);
            intent=Intent.createChooser(shareIntent,"Share using");
            startActivity(intent);
        }else if (v != null && v.getId()==R.id.ApksimageDeleteDialog) {
            LinearLayout mainCardDialog= (LinearLayout) findCachedViewById(R.id.cv_MainDialog);
            mainCardDialog.setVisibility(View.GONE);
            ArrayList<String> other=selectedPaths;
            // iterate over a copy so that entries can be removed from the list inside the loop
            Iterable pathsCopy = CollectionsKt.toList(other);
            Iterator iter = pathsCopy.iterator();
            while(iter.hasNext()) {
                // The path is taken from the copy, while selectedPaths itself loses the same path
                // below.
                String path = (String)iter.next();
                String filePath = path.toString();
                File deleteFile = new File(filePath);
                deleteFile.delete();
                 selectedPaths.remove(path);
                // The file also leaves the listed rows and the search's full copy.
                CollectionsKt.removeAll(allApks, item -> item.path.equals(path));
                CollectionsKt.removeAll(searchResults, item -> item.path.equals(path));
                String path1 = deleteFile.getPath();
                String[] array = new String[]{path1};
                // Passing each deleted path to the media scanner lets MediaStore update its record
                // for the removed file.
                MediaScannerConnection.scanFile(this, array, null, null);

            }
            if(adapter!=null){
                // One refresh after the loop redraws the list without the removed rows.
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }else if (v != null && v.getId() == R.id.apksimageShareDialog) {
            // unreachable: this id is already handled above
            Intent intent;
            ArrayList ImagesToShare=new ArrayList();
            for(String s:DocsDisplayActivity.selectedPaths){
                Uri uri=Uri.parse(s);
                ImagesToShare.add(uri);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, ImagesToShare);
            intent=Intent.createChooser(shareIntent,"Share using");
            startActivity(intent);
        }else if (v != null && v.getId()==R.id.ApksimageDeleteDialog) {
            // unreachable: this id is already handled above
            ArrayList<String> other=selectedPaths;
            Iterable pathsCopy = CollectionsKt.toList(other);
            Iterator iter = pathsCopy.iterator();
            while(iter.hasNext()) {
                String path = (String)iter.next();
                String filePath = path.toString();
                File deleteFile = new File(filePath);
                deleteFile.delete();
                 selectedPaths.remove(path);
                String path1 = deleteFile.getPath();
                String[] array = new String[]{path1};
                MediaScannerConnection.scanFile(this, array, null, null);

            }
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this, "Files Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Looks the id up in viewCache first and falls back to findViewById. Only views that are found
     * get stored, so a missing id is searched for again on every call and returns null.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View cachedView = (View) cache.get(id);
        View view;
        if (cachedView == null) {
            view = this.findViewById(id);
            Object result;
            if (view != null) {
                result = view;
                cache.put(id, view);
                view = (View) result;
            } else {
                result = null;
                view = (View) result;
            }
        } else {
            view = cachedView;
        }

        return view;
    }


}
