/*
 * Handles a tap on a selectable row in one of eleven file-list adapters, with the stored viewType
 * choosing which concrete adapter, holder and item types the generic fields are cast to. Each
 * branch flips the row's selected flag, keeps the adapter's list of selected items and list of
 * selected row indices in step with that flag, moves a static counter shared with an activity or
 * selection-state class, and ticks or clears the row's CheckBox. After the toggle, every branch
 * calls the adapter's own click listener with the row's element from the adapter's backing list,
 * so the receiving screen reads state that is already updated. One listener instance is built per
 * row and carries the adapter, index, item and holder it acts on.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import app.docs.DocsAdapter;

import model.FileItem;
import model.ImageGridItem;
import model.VideoItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the checked state of a list item in one of the file adapters;
 * {@code viewType} picks the adapter kind the listener was created for.
 */
public final class FileClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 icons, 1 all files, 2 css, 3 html, 4 images, 5 java, 6 json,
     * 7 ppt, 8 video, 9 xls, and any other value, negative ones included, falls to the DocsAdapter
     * branch. It must match the real class of adapter, holder and item, because each branch casts
     * all three without checking and a mismatch throws ClassCastException on the first tap.
     */
    public final int viewType;
    public final RecyclerView.Adapter adapter;
    /**
     * Row index fixed when the listener is built. A click reads and writes this index in the
     * adapter's current backing list, so the listener has to be rebuilt when rows move, or it
     * toggles whichever row now sits at this index.
     */
    public final int position;
    /**
     * Declared as Object because the branches need a FileItem, an ImageGridItem or a VideoItem.
     * This reference is what gets added to and removed from the adapter's selected list, while the
     * adapter's listener is handed the list element at position instead.
     */
    public final Object item;
    /**
     * Used to reach the row's CheckBox through itemView and passed on to the adapter's listener,
     * so it has to be the holder currently bound to position.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * Only stores its arguments; it validates nothing, so a wrong viewType or a null field shows
     * up at click time as a ClassCastException or NullPointerException.
     */
    public FileClickListener(RecyclerView.Adapter adapter, int position, Object item, RecyclerView.ViewHolder holder, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Toggle first, then notify: the selected flag, both selection lists, the static counter and
     * the CheckBox all change before the adapter's listener runs, so the listener sees the new
     * state. If the tapped row is neither unselected nor selected on the re-read, only the
     * listener call happens.
     */
    @Override
    public void onClick(View v) {
        // Cases 1 and 6 box the row index into removedPosition and the other cases use
        // positionToRemove. Both are Integer on purpose, so ArrayList.remove takes the overload
        // that removes a matching value.
        Integer removedPosition;
        Integer positionToRemove;
        // Each case ends in return, so no branch falls through into the next, and the default
        // branch is reached only for viewType values outside 0 to 9.
        switch (this.viewType) {
            case 0:
                // Icon grid branch. Its selections count toward DocsDisplayActivity.selectedCount,
                // the same counter that the ppt, xls and default doc branches move.
                FileIconAdapter fileIconAdapter = (FileIconAdapter) this.adapter;
                int iconPosition = this.position;
                FileItem iconItem = (FileItem) this.item;
                FileIconAdapter.IconViewHolder holder = (FileIconAdapter.IconViewHolder) this.holder;
                // checkNotNull from the Kotlin runtime throws at once if the adapter's list is
                // null, instead of failing later inside get. This check and the later ones re-read
                // the field each time.
                ArrayList<FileItem> iconFiles = fileIconAdapter.items;
                Intrinsics.checkNotNull(iconFiles);
                // The row's own selected flag decides the direction of the toggle. For example, a
                // row with selected false at index 4 takes this path, and one with selected true
                // takes the else path.
                if (!iconFiles.get(iconPosition).selected) {
                    ArrayList<FileItem> iconFilesToCheck = fileIconAdapter.items;
                    Intrinsics.checkNotNull(iconFilesToCheck);
                    // Select path, in order: set the flag, raise the shared counter, append the
                    // item, then append the boxed index. Starting from selected [] and positions
                    // [] and tapping row 4 gives selected [item], positions [4], and a counter one
                    // higher.
                    iconFilesToCheck.get(iconPosition).selected = true;
                    DocsDisplayActivity.selectedCount++;
                    fileIconAdapter.selected.add(iconItem);
                    fileIconAdapter.positions.add(Integer.valueOf(iconPosition));
                    ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> iconFilesChecked = fileIconAdapter.items;
                    Intrinsics.checkNotNull(iconFilesChecked);
                    // Re-reads the same flag from a fresh fetch of items. With the list unchanged
                    // it is true here, since the outer test was false.
                    if (iconFilesChecked.get(iconPosition).selected) {
                        ArrayList<FileItem> iconFilesToUncheck = fileIconAdapter.items;
                        Intrinsics.checkNotNull(iconFilesToUncheck);
                        // The flag is cleared before the lists are touched, so a rebind that runs
                        // during the listener call already draws the row as unchecked.
                        iconFilesToUncheck.get(iconPosition).selected = false;
                        ArrayList<Integer> iconPositions = null;
                        // The index is removed from positions only when positions is the same size
                        // as selected or smaller. If positions holds more entries than selected,
                        // the index is left in place and only the item is removed from selected.
                        if (fileIconAdapter.selected.size() == fileIconAdapter.positions.size()) {
                            // positionToRemove is the clicked row's index as an Integer, so
                            // positions.remove below resolves to remove(Object). It deletes the
                            // entry equal to that index, not the element at that index.
                            if (iconPosition > fileIconAdapter.positions.size()) {
                                fileIconAdapter.positions.size();
                                iconPositions = fileIconAdapter.positions;
                                positionToRemove = Integer.valueOf(iconPosition);
                            } else if (fileIconAdapter.positions.size() == 1) {
                                iconPositions = fileIconAdapter.positions;
                                positionToRemove = Integer.valueOf(iconPosition);
                            } else if (fileIconAdapter.positions.size() != iconPosition) {
                                iconPositions = fileIconAdapter.positions;
                                positionToRemove = Integer.valueOf(iconPosition);
                            } else {
                                iconPositions = fileIconAdapter.positions;
                                positionToRemove = Integer.valueOf(iconPosition);
                            }
                            // All four branches above pick the same list and the same boxed index,
                            // so the outcome does not depend on which test passes. Example:
                            // positions [2, 5] and a tap on row 5 gives 5 > 2 and removes the
                            // value 5, leaving [2]. With positions [1, 3] and a tap on row 1, the
                            // value 1 goes, giving [3], not index 1.
                            iconPositions.remove(positionToRemove);
                        } else if (fileIconAdapter.positions.size() < fileIconAdapter.selected.size()) {
                            // positions is shorter than selected here, for example 1 against 2.
                            // The tapped index is removed by value just the same, and if that
                            // value is not in the list, remove returns false and changes nothing.
                            iconPositions = fileIconAdapter.positions;
                            positionToRemove = Integer.valueOf(iconPosition);
                            iconPositions.remove(positionToRemove);
                        }
                        // ArrayList.remove(Object) drops the first element equal to the stored
                        // item by equals. The counter on the next line goes down by one whether or
                        // not anything was found and removed.
                        fileIconAdapter.selected.remove(iconItem);
                        DocsDisplayActivity.selectedCount--;
                        ((CheckBox) holder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // Runs on both toggle directions. The listener gets items.get(position) rather
                // than the item field, so it sees the element the flag was just written on. A null
                // listener throws here, after all state has already changed.
                FileIconAdapter.IconItemClickListener iconItemClickListener = fileIconAdapter.listener;
                Object iconClickedFile = fileIconAdapter.items.get(iconPosition);
                iconItemClickListener.onItemClick(holder, (FileItem) iconClickedFile);
                return;
            // All-files branch. It keeps its selections in filesList, checkedFiles and
            // checkedPositions, and counts them in OtherFilesDisplayActivity.pendingCount.
            case 1:
                AllFilesAdapter allFilesAdapter = (AllFilesAdapter) this.adapter;
                int allFilesPosition = this.position;
                FileItem allFilesItem = (FileItem) this.item;
                AllFilesAdapter.AllFilesViewHolder allFilesHolder = (AllFilesAdapter.AllFilesViewHolder) this.holder;
                ArrayList<FileItem> allFiles = allFilesAdapter.filesList;
                Intrinsics.checkNotNull(allFiles);
                if (!allFiles.get(allFilesPosition).selected) {
                    ArrayList<FileItem> allFilesToCheck = allFilesAdapter.filesList;
                    Intrinsics.checkNotNull(allFilesToCheck);
                    allFilesToCheck.get(allFilesPosition).selected = true;
                    // pendingCount is a static shared with the css, html, java and json branches,
                    // so it totals selections across all of those lists, not just this adapter's.
                    OtherFilesDisplayActivity.pendingCount++;
                    allFilesAdapter.checkedFiles.add(allFilesItem);
                    allFilesAdapter.checkedPositions.add(Integer.valueOf(allFilesPosition));
                    ((CheckBox) allFilesHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> allFilesChecked = allFilesAdapter.filesList;
                    Intrinsics.checkNotNull(allFilesChecked);
                    if (allFilesChecked.get(allFilesPosition).selected) {
                        ArrayList<FileItem> allFilesToUncheck = allFilesAdapter.filesList;
                        Intrinsics.checkNotNull(allFilesToUncheck);
                        allFilesToUncheck.get(allFilesPosition).selected = false;
                        ArrayList<Integer> allFilesPositions = null;
                        // The same size test as in the icon branch. Example: checkedFiles [A, B],
                        // checkedPositions [0, 6] and a tap on row 6 gives equal sizes and 6 > 2,
                        // so the value 6 is removed, leaving [0].
                        if (allFilesAdapter.checkedFiles.size() == allFilesAdapter.checkedPositions.size()) {
                            if (allFilesPosition > allFilesAdapter.checkedPositions.size()) {
                                allFilesAdapter.checkedPositions.size();
                                allFilesPositions = allFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(allFilesPosition);
                            } else if (allFilesAdapter.checkedPositions.size() == 1) {
                                allFilesPositions = allFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(allFilesPosition);
                            } else if (allFilesAdapter.checkedPositions.size() != allFilesPosition) {
                                allFilesPositions = allFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(allFilesPosition);
                            } else {
                                allFilesPositions = allFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(allFilesPosition);
                            }
                            allFilesPositions.remove(removedPosition);
                        } else if (allFilesAdapter.checkedPositions.size() < allFilesAdapter.checkedFiles.size()) {
                            allFilesPositions = allFilesAdapter.checkedPositions;
                            removedPosition = Integer.valueOf(allFilesPosition);
                            allFilesPositions.remove(removedPosition);
                        }
                        // B then leaves checkedFiles, for example [A, B] becoming [A], and
                        // pendingCount drops by one. This order keeps the count in step with the
                        // two lists after a single tap.
                        allFilesAdapter.checkedFiles.remove(allFilesItem);
                        OtherFilesDisplayActivity.pendingCount--;
                        ((CheckBox) allFilesHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // The listener is notified after the toggle with filesList.get(allFilesPosition),
                // so it can read the flag that was just written.
                AllFilesAdapter.AllFilesClickListener allFilesClickListener = allFilesAdapter.listener;
                Object allFilesClickedFile = allFilesAdapter.filesList.get(allFilesPosition);
                allFilesClickListener.onItemClick(allFilesHolder, (FileItem) allFilesClickedFile);
                return;
            // Css branch, with the lists named items, checkedCss and checkedPositions, and its
            // count in OtherFilesDisplayActivity.pendingCount.
            case 2:
                CssListAdapter cssListAdapter = (CssListAdapter) this.adapter;
                int cssPosition = this.position;
                FileItem cssItem = (FileItem) this.item;
                CssListAdapter.CssViewHolder cssHolder = (CssListAdapter.CssViewHolder) this.holder;
                ArrayList<FileItem> cssFiles = cssListAdapter.items;
                Intrinsics.checkNotNull(cssFiles);
                if (!cssFiles.get(cssPosition).selected) {
                    ArrayList<FileItem> cssFilesToCheck = cssListAdapter.items;
                    Intrinsics.checkNotNull(cssFilesToCheck);
                    cssFilesToCheck.get(cssPosition).selected = true;
                    // Select order matches the other branches: flag, counter, item list, index
                    // list. Tapping row 0 with nothing checked gives checkedCss [item] and
                    // checkedPositions [0].
                    OtherFilesDisplayActivity.pendingCount++;
                    cssListAdapter.checkedCss.add(cssItem);
                    cssListAdapter.checkedPositions.add(Integer.valueOf(cssPosition));
                    ((CheckBox) cssHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> cssFilesChecked = cssListAdapter.items;
                    Intrinsics.checkNotNull(cssFilesChecked);
                    if (cssFilesChecked.get(cssPosition).selected) {
                        ArrayList<FileItem> cssFilesToUncheck = cssListAdapter.items;
                        Intrinsics.checkNotNull(cssFilesToUncheck);
                        cssFilesToUncheck.get(cssPosition).selected = false;
                        ArrayList<Integer> cssPositions = null;
                        // When checkedCss and checkedPositions have the same size, the tapped
                        // index is removed by value. Example: checkedPositions [0, 2] and a tap on
                        // row 0 gives [2].
                        if (cssListAdapter.checkedCss.size() == cssListAdapter.checkedPositions.size()) {
                            if (cssPosition > cssListAdapter.checkedPositions.size()) {
                                cssListAdapter.checkedPositions.size();
                                cssPositions = cssListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(cssPosition);
                            } else if (cssListAdapter.checkedPositions.size() == 1) {
                                cssPositions = cssListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(cssPosition);
                            } else if (cssListAdapter.checkedPositions.size() != cssPosition) {
                                cssPositions = cssListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(cssPosition);
                            } else {
                                cssPositions = cssListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(cssPosition);
                            }
                            cssPositions.remove(positionToRemove);
                        } else if (cssListAdapter.checkedPositions.size() < cssListAdapter.checkedCss.size()) {
                            cssPositions = cssListAdapter.checkedPositions;
                            positionToRemove = Integer.valueOf(cssPosition);
                            cssPositions.remove(positionToRemove);
                        }
                        // Runs even if the index was left in checkedPositions because that list
                        // was the longer one, so the two lists can differ in size after this
                        // point.
                        cssListAdapter.checkedCss.remove(cssItem);
                        OtherFilesDisplayActivity.pendingCount--;
                        ((CheckBox) cssHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // This branch calls the listener straight through the adapter field, with the row
                // element taken from items at cssPosition.
                Object cssClickedFile = cssListAdapter.items.get(cssPosition);
                cssListAdapter.listener.onItemClick(cssHolder, (FileItem) cssClickedFile);
                return;
            // Html branch, with the lists named files, selectedFiles and selectedPositions, its
            // count in OtherFilesDisplayActivity.pendingCount, and a listener method named
            // onHtmlClick.
            case 3:
                HtmlFilesAdapter htmlFilesAdapter = (HtmlFilesAdapter) this.adapter;
                int htmlPosition = this.position;
                FileItem htmlItem = (FileItem) this.item;
                HtmlFilesAdapter.HtmlViewHolder htmlHolder = (HtmlFilesAdapter.HtmlViewHolder) this.holder;
                ArrayList<FileItem> htmlFiles = htmlFilesAdapter.files;
                Intrinsics.checkNotNull(htmlFiles);
                if (!htmlFiles.get(htmlPosition).selected) {
                    ArrayList<FileItem> htmlFilesToCheck = htmlFilesAdapter.files;
                    Intrinsics.checkNotNull(htmlFilesToCheck);
                    htmlFilesToCheck.get(htmlPosition).selected = true;
                    // Tapping html row 3 after css row 0 is already checked brings pendingCount to
                    // two more than its starting value, because both branches share the one
                    // static.
                    OtherFilesDisplayActivity.pendingCount++;
                    htmlFilesAdapter.selectedFiles.add(htmlItem);
                    htmlFilesAdapter.selectedPositions.add(Integer.valueOf(htmlPosition));
                    ((CheckBox) htmlHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> htmlFilesChecked = htmlFilesAdapter.files;
                    Intrinsics.checkNotNull(htmlFilesChecked);
                    if (htmlFilesChecked.get(htmlPosition).selected) {
                        ArrayList<FileItem> htmlFilesToUncheck = htmlFilesAdapter.files;
                        Intrinsics.checkNotNull(htmlFilesToUncheck);
                        htmlFilesToUncheck.get(htmlPosition).selected = false;
                        ArrayList<Integer> htmlPositions = null;
                        // If selectedPositions is [3] and row 3 is tapped, the size-one test
                        // passes and the value 3 is removed, leaving the list empty. It then
                        // matches selectedFiles, which empties two lines below.
                        if (htmlFilesAdapter.selectedFiles.size() == htmlFilesAdapter.selectedPositions.size()) {
                            if (htmlPosition > htmlFilesAdapter.selectedPositions.size()) {
                                htmlFilesAdapter.selectedPositions.size();
                                htmlPositions = htmlFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(htmlPosition);
                            } else if (htmlFilesAdapter.selectedPositions.size() == 1) {
                                htmlPositions = htmlFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(htmlPosition);
                            } else if (htmlFilesAdapter.selectedPositions.size() != htmlPosition) {
                                htmlPositions = htmlFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(htmlPosition);
                            } else {
                                htmlPositions = htmlFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(htmlPosition);
                            }
                            htmlPositions.remove(positionToRemove);
                        } else if (htmlFilesAdapter.selectedPositions.size() < htmlFilesAdapter.selectedFiles.size()) {
                            htmlPositions = htmlFilesAdapter.selectedPositions;
                            positionToRemove = Integer.valueOf(htmlPosition);
                            htmlPositions.remove(positionToRemove);
                        }
                        // Removes the tapped file by equals from selectedFiles, then lowers the
                        // shared pendingCount.
                        htmlFilesAdapter.selectedFiles.remove(htmlItem);
                        OtherFilesDisplayActivity.pendingCount--;
                        ((CheckBox) htmlHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // The click is forwarded as onHtmlClick with the holder and
                // files.get(htmlPosition), after the CheckBox already shows the new state.
                HtmlFilesAdapter.HtmlClickListener htmlClickListener = htmlFilesAdapter.clickListener;
                Object htmlClickedFile = htmlFilesAdapter.files.get(htmlPosition);
                htmlClickListener.onHtmlClick(htmlHolder, (FileItem) htmlClickedFile);
                return;
            // Image rows hold ImageGridItem rather than FileItem, and the count is the static
            // ImagesListAdapter.selectedCount, which this branch changes on every toggle.
            case 4:
                // The item field is cast to ImageGridItem here, and selections live in imagesList,
                // selectedItems and selectedIndices.
                ImagesListAdapter imagesListAdapter = (ImagesListAdapter) this.adapter;
                int imagePosition = this.position;
                ImageGridItem imageItem = (ImageGridItem) this.item;
                ImagesListAdapter.ImageListViewHolder imageHolder = (ImagesListAdapter.ImageListViewHolder) this.holder;
                ArrayList<ImageGridItem> images = imagesListAdapter.imagesList;
                Intrinsics.checkNotNull(images);
                if (!images.get(imagePosition).selected) {
                    ArrayList<ImageGridItem> imagesToCheck = imagesListAdapter.imagesList;
                    Intrinsics.checkNotNull(imagesToCheck);
                    imagesToCheck.get(imagePosition).selected = true;
                    // Example: with ImagesListAdapter.selectedCount at 0, tapping image row 2 sets
                    // it to 1 and leaves selectedItems [item] and selectedIndices [2].
                    ImagesListAdapter.selectedCount++;
                    imagesListAdapter.selectedItems.add(imageItem);
                    imagesListAdapter.selectedIndices.add(Integer.valueOf(imagePosition));
                    ((CheckBox) imageHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<ImageGridItem> imagesChecked = imagesListAdapter.imagesList;
                    Intrinsics.checkNotNull(imagesChecked);
                    if (imagesChecked.get(imagePosition).selected) {
                        ArrayList<ImageGridItem> imagesToUncheck = imagesListAdapter.imagesList;
                        Intrinsics.checkNotNull(imagesToUncheck);
                        imagesToUncheck.get(imagePosition).selected = false;
                        ArrayList<Integer> imagePositions = null;
                        // selectedIndices holds boxed row numbers, so the remove below matches by
                        // value. With selectedIndices [2, 8], a tap on row 8 leaves [2].
                        if (imagesListAdapter.selectedItems.size() == imagesListAdapter.selectedIndices.size()) {
                            if (imagePosition > imagesListAdapter.selectedIndices.size()) {
                                imagesListAdapter.selectedIndices.size();
                                imagePositions = imagesListAdapter.selectedIndices;
                                positionToRemove = Integer.valueOf(imagePosition);
                            } else if (imagesListAdapter.selectedIndices.size() == 1) {
                                imagePositions = imagesListAdapter.selectedIndices;
                                positionToRemove = Integer.valueOf(imagePosition);
                            } else if (imagesListAdapter.selectedIndices.size() != imagePosition) {
                                imagePositions = imagesListAdapter.selectedIndices;
                                positionToRemove = Integer.valueOf(imagePosition);
                            } else {
                                imagePositions = imagesListAdapter.selectedIndices;
                                positionToRemove = Integer.valueOf(imagePosition);
                            }
                            imagePositions.remove(positionToRemove);
                        } else if (imagesListAdapter.selectedIndices.size() < imagesListAdapter.selectedItems.size()) {
                            imagePositions = imagesListAdapter.selectedIndices;
                            positionToRemove = Integer.valueOf(imagePosition);
                            imagePositions.remove(positionToRemove);
                        }
                        // The image item leaves selectedItems by equals and the static image
                        // counter drops by one, whether or not the index was found.
                        imagesListAdapter.selectedItems.remove(imageItem);
                        ImagesListAdapter.selectedCount--;
                        ((CheckBox) imageHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // Unlike most branches, this one checks imagesList for null again before reading
                // the element passed to onImageListClick.
                ImagesListAdapter.ImageListClickListener imageListClickListener = imagesListAdapter.clickListener;
                ArrayList<ImageGridItem> imagesForListener = imagesListAdapter.imagesList;
                Intrinsics.checkNotNull(imagesForListener);
                Object imageClickedFile = imagesForListener.get(imagePosition);
                imageListClickListener.onImageListClick(imageHolder, (ImageGridItem) imageClickedFile);
                return;
            // Java branch, using items, selected and positions, with its count in
            // OtherFilesDisplayActivity.pendingCount.
            case 5:
                JavaFilesAdapter javaFilesAdapter = (JavaFilesAdapter) this.adapter;
                int javaPosition = this.position;
                FileItem javaItem = (FileItem) this.item;
                JavaFilesAdapter.JavaViewHolder javaHolder = (JavaFilesAdapter.JavaViewHolder) this.holder;
                ArrayList<FileItem> javaFiles = javaFilesAdapter.items;
                Intrinsics.checkNotNull(javaFiles);
                if (!javaFiles.get(javaPosition).selected) {
                    ArrayList<FileItem> javaFilesToCheck = javaFilesAdapter.items;
                    Intrinsics.checkNotNull(javaFilesToCheck);
                    javaFilesToCheck.get(javaPosition).selected = true;
                    // Selecting row 5 with positions [1] gives positions [1, 5], and selected
                    // gains the item at its end, so both lists grow in tap order rather than row
                    // order.
                    OtherFilesDisplayActivity.pendingCount++;
                    javaFilesAdapter.selected.add(javaItem);
                    javaFilesAdapter.positions.add(Integer.valueOf(javaPosition));
                    ((CheckBox) javaHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> javaFilesChecked = javaFilesAdapter.items;
                    Intrinsics.checkNotNull(javaFilesChecked);
                    if (javaFilesChecked.get(javaPosition).selected) {
                        ArrayList<FileItem> javaFilesToUncheck = javaFilesAdapter.items;
                        Intrinsics.checkNotNull(javaFilesToUncheck);
                        javaFilesToUncheck.get(javaPosition).selected = false;
                        ArrayList<Integer> javaPositions = null;
                        // Because positions is kept in tap order, removal has to go by value.
                        // Example: with positions [1, 5], a tap on row 5 removes the value 5,
                        // leaving [1].
                        if (javaFilesAdapter.selected.size() == javaFilesAdapter.positions.size()) {
                            if (javaPosition > javaFilesAdapter.positions.size()) {
                                javaFilesAdapter.positions.size();
                                javaPositions = javaFilesAdapter.positions;
                                positionToRemove = Integer.valueOf(javaPosition);
                            } else if (javaFilesAdapter.positions.size() == 1) {
                                javaPositions = javaFilesAdapter.positions;
                                positionToRemove = Integer.valueOf(javaPosition);
                            } else if (javaFilesAdapter.positions.size() != javaPosition) {
                                javaPositions = javaFilesAdapter.positions;
                                positionToRemove = Integer.valueOf(javaPosition);
                            } else {
                                javaPositions = javaFilesAdapter.positions;
                                positionToRemove = Integer.valueOf(javaPosition);
                            }
                            javaPositions.remove(positionToRemove);
                        } else if (javaFilesAdapter.positions.size() < javaFilesAdapter.selected.size()) {
                            javaPositions = javaFilesAdapter.positions;
                            positionToRemove = Integer.valueOf(javaPosition);
                            javaPositions.remove(positionToRemove);
                        }
                        // After the item leaves selected, pendingCount drops by one for this and
                        // every other branch that shares it.
                        javaFilesAdapter.selected.remove(javaItem);
                        OtherFilesDisplayActivity.pendingCount--;
                        ((CheckBox) javaHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // The click goes to the java adapter's listener with items.get(javaPosition) after
                // the toggle has finished.
                JavaFilesAdapter.JavaItemClickListener javaItemClickListener = javaFilesAdapter.listener;
                Object javaClickedFile = javaFilesAdapter.items.get(javaPosition);
                javaItemClickListener.onItemClick(javaHolder, (FileItem) javaClickedFile);
                return;
            // Json branch, one of the two that use removedPosition. Its lists are filesList,
            // checkedFiles and checkedPositions, counted in pendingCount.
            case 6:
                JsonFilesAdapter jsonFilesAdapter = (JsonFilesAdapter) this.adapter;
                int jsonPosition = this.position;
                FileItem jsonItem = (FileItem) this.item;
                JsonFilesAdapter.JsonFilesViewHolder jsonHolder = (JsonFilesAdapter.JsonFilesViewHolder) this.holder;
                ArrayList<FileItem> jsonFiles = jsonFilesAdapter.filesList;
                Intrinsics.checkNotNull(jsonFiles);
                if (!jsonFiles.get(jsonPosition).selected) {
                    ArrayList<FileItem> jsonFilesToCheck = jsonFilesAdapter.filesList;
                    Intrinsics.checkNotNull(jsonFilesToCheck);
                    jsonFilesToCheck.get(jsonPosition).selected = true;
                    // Selecting raises the shared pendingCount first, then records the item and
                    // its index in that order.
                    OtherFilesDisplayActivity.pendingCount++;
                    jsonFilesAdapter.checkedFiles.add(jsonItem);
                    jsonFilesAdapter.checkedPositions.add(Integer.valueOf(jsonPosition));
                    ((CheckBox) jsonHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> jsonFilesChecked = jsonFilesAdapter.filesList;
                    Intrinsics.checkNotNull(jsonFilesChecked);
                    if (jsonFilesChecked.get(jsonPosition).selected) {
                        ArrayList<FileItem> jsonFilesToUncheck = jsonFilesAdapter.filesList;
                        Intrinsics.checkNotNull(jsonFilesToUncheck);
                        jsonFilesToUncheck.get(jsonPosition).selected = false;
                        ArrayList<Integer> jsonPositions = null;
                        // With checkedFiles and checkedPositions each of size 2 and values [4, 9],
                        // a tap on row 4 removes the value 4, giving [9].
                        if (jsonFilesAdapter.checkedFiles.size() == jsonFilesAdapter.checkedPositions.size()) {
                            if (jsonPosition > jsonFilesAdapter.checkedPositions.size()) {
                                jsonFilesAdapter.checkedPositions.size();
                                jsonPositions = jsonFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(jsonPosition);
                            } else if (jsonFilesAdapter.checkedPositions.size() == 1) {
                                jsonPositions = jsonFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(jsonPosition);
                            } else if (jsonFilesAdapter.checkedPositions.size() != jsonPosition) {
                                jsonPositions = jsonFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(jsonPosition);
                            } else {
                                jsonPositions = jsonFilesAdapter.checkedPositions;
                                removedPosition = Integer.valueOf(jsonPosition);
                            }
                            jsonPositions.remove(removedPosition);
                        } else if (jsonFilesAdapter.checkedPositions.size() < jsonFilesAdapter.checkedFiles.size()) {
                            jsonPositions = jsonFilesAdapter.checkedPositions;
                            removedPosition = Integer.valueOf(jsonPosition);
                            jsonPositions.remove(removedPosition);
                        }
                        // The item is removed from checkedFiles by equals, then pendingCount goes
                        // down by one.
                        jsonFilesAdapter.checkedFiles.remove(jsonItem);
                        OtherFilesDisplayActivity.pendingCount--;
                        ((CheckBox) jsonHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // Forwards the tap with filesList.get(jsonPosition) once the selection state is up
                // to date.
                JsonFilesAdapter.JsonFilesClickListener jsonFilesClickListener = jsonFilesAdapter.listener;
                Object jsonClickedFile = jsonFilesAdapter.filesList.get(jsonPosition);
                jsonFilesClickListener.onItemClick(jsonHolder, (FileItem) jsonClickedFile);
                return;
            // Ppt branch. Unlike the other code-like lists, its count goes to
            // DocsDisplayActivity.selectedCount, shared with the icon, xls and default doc
            // branches.
            case 7:
                PptFilesAdapter pptFilesAdapter = (PptFilesAdapter) this.adapter;
                int pptPosition = this.position;
                FileItem pptItem = (FileItem) this.item;
                PptFilesAdapter.PptFilesViewHolder pptHolder = (PptFilesAdapter.PptFilesViewHolder) this.holder;
                ArrayList<FileItem> pptFiles = pptFilesAdapter.filesList;
                Intrinsics.checkNotNull(pptFiles);
                if (!pptFiles.get(pptPosition).selected) {
                    ArrayList<FileItem> pptFilesToCheck = pptFilesAdapter.filesList;
                    Intrinsics.checkNotNull(pptFilesToCheck);
                    pptFilesToCheck.get(pptPosition).selected = true;
                    // Checking one icon row and one ppt row leaves
                    // DocsDisplayActivity.selectedCount two higher, since both branches raise the
                    // same static.
                    DocsDisplayActivity.selectedCount++;
                    pptFilesAdapter.checkedFiles.add(pptItem);
                    pptFilesAdapter.checkedPositions.add(Integer.valueOf(pptPosition));
                    ((CheckBox) pptHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> pptFilesChecked = pptFilesAdapter.filesList;
                    Intrinsics.checkNotNull(pptFilesChecked);
                    if (pptFilesChecked.get(pptPosition).selected) {
                        ArrayList<FileItem> pptFilesToUncheck = pptFilesAdapter.filesList;
                        Intrinsics.checkNotNull(pptFilesToUncheck);
                        pptFilesToUncheck.get(pptPosition).selected = false;
                        ArrayList<Integer> pptPositions = null;
                        // The index is removed by value when the list sizes match or
                        // checkedPositions is shorter. Example: checkedPositions [0] and a tap on
                        // row 0 clears it to [].
                        if (pptFilesAdapter.checkedFiles.size() == pptFilesAdapter.checkedPositions.size()) {
                            if (pptPosition > pptFilesAdapter.checkedPositions.size()) {
                                pptFilesAdapter.checkedPositions.size();
                                pptPositions = pptFilesAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(pptPosition);
                            } else if (pptFilesAdapter.checkedPositions.size() == 1) {
                                pptPositions = pptFilesAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(pptPosition);
                            } else if (pptFilesAdapter.checkedPositions.size() != pptPosition) {
                                pptPositions = pptFilesAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(pptPosition);
                            } else {
                                pptPositions = pptFilesAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(pptPosition);
                            }
                            pptPositions.remove(positionToRemove);
                        } else if (pptFilesAdapter.checkedPositions.size() < pptFilesAdapter.checkedFiles.size()) {
                            pptPositions = pptFilesAdapter.checkedPositions;
                            positionToRemove = Integer.valueOf(pptPosition);
                            pptPositions.remove(positionToRemove);
                        }
                        // Lowers the doc counter after the item leaves checkedFiles. A maintainer
                        // changing one doc-type branch must keep the increment and decrement
                        // paired here too.
                        pptFilesAdapter.checkedFiles.remove(pptItem);
                        DocsDisplayActivity.selectedCount--;
                        ((CheckBox) pptHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // The ppt listener gets the holder and filesList.get(pptPosition) on both toggle
                // directions.
                PptFilesAdapter.PptFilesClickListener pptFilesClickListener = pptFilesAdapter.listener;
                Object pptClickedFile = pptFilesAdapter.filesList.get(pptPosition);
                pptFilesClickListener.onItemClick(pptHolder, (FileItem) pptClickedFile);
                return;
            // Video branch. It casts item to VideoItem, counts in
            // VideoSelectionState.selectedCount, and finds its CheckBox by R.id.cb_VedioItem
            // rather than the id every other branch uses.
            case 8:
                VideoListAdapter videoListAdapter = (VideoListAdapter) this.adapter;
                int videoPosition = this.position;
                VideoItem videoItem = (VideoItem) this.item;
                VideoListAdapter.VideoViewHolder videoHolder = (VideoListAdapter.VideoViewHolder) this.holder;
                ArrayList<VideoItem> videos = videoListAdapter.items;
                Intrinsics.checkNotNull(videos);
                if (!videos.get(videoPosition).selected) {
                    ArrayList<VideoItem> videosToCheck = videoListAdapter.items;
                    Intrinsics.checkNotNull(videosToCheck);
                    videosToCheck.get(videoPosition).selected = true;
                    // The video counter is separate from the document and other-file counters, so
                    // video selections do not show up in either of those totals.
                    VideoSelectionState.selectedCount++;
                    videoListAdapter.checkedVideos.add(videoItem);
                    videoListAdapter.checkedPositions.add(Integer.valueOf(videoPosition));
                    ((CheckBox) videoHolder.itemView.findViewById(R.id.cb_VedioItem)).setChecked(true);
                } else {
                    ArrayList<VideoItem> videosChecked = videoListAdapter.items;
                    Intrinsics.checkNotNull(videosChecked);
                    if (videosChecked.get(videoPosition).selected) {
                        ArrayList<VideoItem> videosToUncheck = videoListAdapter.items;
                        Intrinsics.checkNotNull(videosToUncheck);
                        videosToUncheck.get(videoPosition).selected = false;
                        ArrayList<Integer> videoPositions = null;
                        // With checkedVideos [V] and checkedPositions [7], a tap on row 7 passes
                        // the size-one test and removes the value 7, emptying the list.
                        if (videoListAdapter.checkedVideos.size() == videoListAdapter.checkedPositions.size()) {
                            if (videoPosition > videoListAdapter.checkedPositions.size()) {
                                videoListAdapter.checkedPositions.size();
                                videoPositions = videoListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(videoPosition);
                            } else if (videoListAdapter.checkedPositions.size() == 1) {
                                videoPositions = videoListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(videoPosition);
                            } else if (videoListAdapter.checkedPositions.size() != videoPosition) {
                                videoPositions = videoListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(videoPosition);
                            } else {
                                videoPositions = videoListAdapter.checkedPositions;
                                positionToRemove = Integer.valueOf(videoPosition);
                            }
                            videoPositions.remove(positionToRemove);
                        } else if (videoListAdapter.checkedPositions.size() < videoListAdapter.checkedVideos.size()) {
                            videoPositions = videoListAdapter.checkedPositions;
                            positionToRemove = Integer.valueOf(videoPosition);
                            videoPositions.remove(positionToRemove);
                        }
                        // The video is removed from checkedVideos by equals, then
                        // VideoSelectionState.selectedCount drops by one.
                        videoListAdapter.checkedVideos.remove(videoItem);
                        VideoSelectionState.selectedCount--;
                        ((CheckBox) videoHolder.itemView.findViewById(R.id.cb_VedioItem)).setChecked(false);
                    }
                }
                // Like the image branch, this branch checks the item list for null again before
                // reading the element passed to the video listener.
                VideoListAdapter.VideoClickListener videoClickListener = videoListAdapter.listener;
                ArrayList<VideoItem> videosForListener = videoListAdapter.items;
                Intrinsics.checkNotNull(videosForListener);
                Object videoClickedFile = videosForListener.get(videoPosition);
                videoClickListener.onItemClick(videoHolder, (VideoItem) videoClickedFile);
                return;
            // Xls branch, with the lists named files, selectedFiles and selectedPositions, counted
            // in DocsDisplayActivity.selectedCount.
            case 9:
                XlsFilesAdapter xlsFilesAdapter = (XlsFilesAdapter) this.adapter;
                int xlsPosition = this.position;
                FileItem xlsItem = (FileItem) this.item;
                XlsFilesAdapter.XlsViewHolder xlsHolder = (XlsFilesAdapter.XlsViewHolder) this.holder;
                ArrayList<FileItem> xlsFiles = xlsFilesAdapter.files;
                Intrinsics.checkNotNull(xlsFiles);
                if (!xlsFiles.get(xlsPosition).selected) {
                    ArrayList<FileItem> xlsFilesToCheck = xlsFilesAdapter.files;
                    Intrinsics.checkNotNull(xlsFilesToCheck);
                    xlsFilesToCheck.get(xlsPosition).selected = true;
                    // Selecting raises the doc counter shared with the icon, ppt and default
                    // branches, then records the file and its index.
                    DocsDisplayActivity.selectedCount++;
                    xlsFilesAdapter.selectedFiles.add(xlsItem);
                    xlsFilesAdapter.selectedPositions.add(Integer.valueOf(xlsPosition));
                    ((CheckBox) xlsHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> xlsFilesChecked = xlsFilesAdapter.files;
                    Intrinsics.checkNotNull(xlsFilesChecked);
                    if (xlsFilesChecked.get(xlsPosition).selected) {
                        ArrayList<FileItem> xlsFilesToUncheck = xlsFilesAdapter.files;
                        Intrinsics.checkNotNull(xlsFilesToUncheck);
                        xlsFilesToUncheck.get(xlsPosition).selected = false;
                        ArrayList<Integer> xlsPositions = null;
                        // If selectedPositions has 3 entries and selectedFiles 2, neither test
                        // passes and the tapped index stays in selectedPositions. Only the file is
                        // removed from selectedFiles.
                        if (xlsFilesAdapter.selectedFiles.size() == xlsFilesAdapter.selectedPositions.size()) {
                            if (xlsPosition > xlsFilesAdapter.selectedPositions.size()) {
                                xlsFilesAdapter.selectedPositions.size();
                                xlsPositions = xlsFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(xlsPosition);
                            } else if (xlsFilesAdapter.selectedPositions.size() == 1) {
                                xlsPositions = xlsFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(xlsPosition);
                            } else if (xlsFilesAdapter.selectedPositions.size() != xlsPosition) {
                                xlsPositions = xlsFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(xlsPosition);
                            } else {
                                xlsPositions = xlsFilesAdapter.selectedPositions;
                                positionToRemove = Integer.valueOf(xlsPosition);
                            }
                            xlsPositions.remove(positionToRemove);
                        } else if (xlsFilesAdapter.selectedPositions.size() < xlsFilesAdapter.selectedFiles.size()) {
                            xlsPositions = xlsFilesAdapter.selectedPositions;
                            positionToRemove = Integer.valueOf(xlsPosition);
                            xlsPositions.remove(positionToRemove);
                        }
                        // Removes the file by equals and lowers the doc counter, then unticks the
                        // CheckBox.
                        xlsFilesAdapter.selectedFiles.remove(xlsItem);
                        DocsDisplayActivity.selectedCount--;
                        ((CheckBox) xlsHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // The click is forwarded as onDocumentClick with files.get(xlsPosition) after the
                // toggle.
                XlsFilesAdapter.XlsClickListener xlsClickListener = xlsFilesAdapter.clickListener;
                Object xlsClickedFile = xlsFilesAdapter.files.get(xlsPosition);
                xlsClickListener.onDocumentClick(xlsHolder, (FileItem) xlsClickedFile);
                return;
            // Taken for any viewType other than 0 to 9. It casts to DocsAdapter, so an unknown
            // viewType paired with another adapter class throws ClassCastException here.
            default:
                DocsAdapter docsAdapter = (DocsAdapter) this.adapter;
                int docPosition = this.position;
                FileItem docItem = (FileItem) this.item;
                DocsAdapter.DocViewHolder docHolder = (DocsAdapter.DocViewHolder) this.holder;
                ArrayList<FileItem> docFiles = docsAdapter.items;
                Intrinsics.checkNotNull(docFiles);
                if (!docFiles.get(docPosition).selected) {
                    ArrayList<FileItem> docFilesToCheck = docsAdapter.items;
                    Intrinsics.checkNotNull(docFilesToCheck);
                    docFilesToCheck.get(docPosition).selected = true;
                    // Example: with the doc counter at 2, from an icon row and a ppt row, tapping
                    // doc row 1 makes it 3 and leaves positions [1].
                    DocsDisplayActivity.selectedCount++;
                    docsAdapter.selected.add(docItem);
                    docsAdapter.positions.add(Integer.valueOf(docPosition));
                    ((CheckBox) docHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(true);
                } else {
                    ArrayList<FileItem> docFilesChecked = docsAdapter.items;
                    Intrinsics.checkNotNull(docFilesChecked);
                    if (docFilesChecked.get(docPosition).selected) {
                        ArrayList<FileItem> docFilesToUncheck = docsAdapter.items;
                        Intrinsics.checkNotNull(docFilesToUncheck);
                        docFilesToUncheck.get(docPosition).selected = false;
                        ArrayList<Integer> docPositions = null;
                        // positions [1, 4] and a tap on row 1 gives equal sizes with selected.
                        // None of the first three tests hold (1 is not greater than 2, size is not
                        // 1, and size 2 equals neither... ) so the last branch removes the value
                        // 1, leaving [4].
                        if (docsAdapter.selected.size() == docsAdapter.positions.size()) {
                            if (docPosition > docsAdapter.positions.size()) {
                                docsAdapter.positions.size();
                                docPositions = docsAdapter.positions;
                                positionToRemove = Integer.valueOf(docPosition);
                            } else if (docsAdapter.positions.size() == 1) {
                                docPositions = docsAdapter.positions;
                                positionToRemove = Integer.valueOf(docPosition);
                            } else if (docsAdapter.positions.size() != docPosition) {
                                docPositions = docsAdapter.positions;
                                positionToRemove = Integer.valueOf(docPosition);
                            } else {
                                docPositions = docsAdapter.positions;
                                positionToRemove = Integer.valueOf(docPosition);
                            }
                            docPositions.remove(positionToRemove);
                        } else if (docsAdapter.positions.size() < docsAdapter.selected.size()) {
                            docPositions = docsAdapter.positions;
                            positionToRemove = Integer.valueOf(docPosition);
                            docPositions.remove(positionToRemove);
                        }
                        // The doc item leaves selected by equals and
                        // DocsDisplayActivity.selectedCount goes down by one.
                        docsAdapter.selected.remove(docItem);
                        DocsDisplayActivity.selectedCount--;
                        ((CheckBox) docHolder.itemView.findViewById(R.id.cb_docs_designs)).setChecked(false);
                    }
                }
                // The doc listener is called last, with items.get(docPosition), after the flag,
                // the lists, the counter and the CheckBox have all changed.
                DocsAdapter.DocItemClickListener docItemClickListener = docsAdapter.listener;
                Object docClickedFile = docsAdapter.items.get(docPosition);
                docItemClickListener.onItemClick(docHolder, (FileItem) docClickedFile);
                return;
        }
    }
}
