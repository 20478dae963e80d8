/*
 * Handles a tap on a row in any of eleven list adapters by flipping that row's selected flag and
 * mirroring the change in the adapter's selection lists, a static counter and the row's checkbox.
 * The constructor only stores the adapter, row index, row model, view holder and an integer kind.
 * onClick casts those objects to the concrete types that kind names before using them. Every
 * branch runs in the same order: read the flag, select or unselect, update the counter, set the
 * checkbox, then hand the row's current list item to the adapter's listener. Some static counters
 * are written by more than one kind, so they total selections across several adapters.
 */
package app.files.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.docs.PdfAdapter;
import model.AudioFilesModel;
import model.DocItem;
import model.DownloadItem;
import model.FileItem;
import model.ImageListItem;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.DocsDisplayActivity;
import com.normenex.zipfilereader.unziprarextractor.filecompressor.activities.OtherFilesDisplayActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the selection of an item in one of the file adapters; {@code kind} tells which adapter it is.
 */
public final class FileItemClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick. Values 0 through 9 name one adapter each, and every
     * other value, negative ones included, falls to the PdfAdapter branch. An unexpected kind is
     * therefore not rejected; it is cast as a PdfAdapter.
     */
    public final int kind;
    /**
     * Held as the base RecyclerView.Adapter type and cast only inside onClick. Nothing checks at
     * construction that it matches kind, so a wrong pairing only shows itself when the row is
     * tapped.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Row index fixed when the listener is built. onClick uses it both to index the adapter's list
     * and as the value stored in and removed from the position list. If the list shrinks after
     * binding, for example to 3 rows while position is 5, list.get(5) throws
     * IndexOutOfBoundsException on the tap.
     */
    public final int position;
    /**
     * Row model as given at bind time, added to and removed from the selection list. The selected
     * flag, however, is read and written on the list element at position. When the two are
     * different objects, the flag changes on one while the selection list holds the other.
     */
    public final Object dataModel;
    /**
     * View holder of the tapped row. Its itemView is searched for the checkbox, and the holder
     * itself is passed back to the adapter's listener.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * Stores the five values and does nothing else: no cast or null check runs until onClick. The
     * listener therefore acts on whatever the adapter's list holds at position at the moment of
     * the tap, not at the moment of binding.
     */
    public FileItemClickListener(RecyclerView.Adapter adapter, int position, Object dataModel, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.dataModel = dataModel;
        this.holder = holder;
    }

    // The position lists are trimmed by value (remove(Object)), not by index.
    @Override
    public final void onClick(View view) {
        // kind picks the adapter: 0 FileIconAdapter, 1 ApksFilesAdapter, 2 AudioFilesAdapter, 3
        // DownloadFilesAdapter, 4 ImagesDisplayAdapter, 5 JsFilesAdapter, 6 KtFilesAdapter, 7
        // DocsListAdapter, 8 ListModelAdapter, 9 XmlFilesAdapter, and any other value PdfAdapter.
        // The casts below throw ClassCastException if adapter, dataModel or holder do not match
        // that kind.
        switch (kind) {
            // FileIconAdapter branch. The selection lists are selected and positions, and the
            // counter is DocsDisplayActivity.selectedCount, which kind 7 and the default branch
            // also change.
            case 0: {
                FileIconAdapter adapter = (FileIconAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                FileIconAdapter.IconViewHolder holder = (FileIconAdapter.IconViewHolder) this.holder;
                // Kotlin runtime null checks on the captured values. Each throws before any state
                // is touched if its argument is null, and the quoted names serve only as the text
                // of that error.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // items is read from the adapter again on each access below rather than kept in
                // one local. The flag is therefore checked and written on whatever list the
                // adapter holds when the tap happens, and checkNotNull fails fast if that field is
                // null.
                ArrayList<FileItem> list = adapter.items;
                Intrinsics.checkNotNull(list);
                // A clear flag means this tap selects the row; a set flag means it unselects it.
                // The choice rests only on the model's flag, never on the checkbox. A checkbox
                // drawn out of step is simply set to match the new flag.
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    // The flag is set before the lists and counter change, so the listener called
                    // at the end of the branch already sees it true.
                    list2.get(position).selected = true;
                    // One select followed by one unselect of the same row leaves the counter where
                    // it started. Nothing here bounds it above or below zero.
                    DocsDisplayActivity.selectedCount++;
                    // Both appends go to the end of their lists, so the lists grow in tap order,
                    // not row order. Tapping rows 5 and then 2 gives positions [5, 2].
                    // ArrayList.add does not look for an existing equal entry first.
                    adapter.selected.add(data_model);
                    adapter.positions.add(position);
                    // The checkbox is looked up by id in the row view on every tap. If the layout
                    // has no view with that id, the lookup gives null and setChecked throws
                    // NullPointerException.
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    // This branch is entered only with the flag found set. The check re-reads the
                    // same element's flag before clearing it.
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.items;
                        Intrinsics.checkNotNull(list3);
                        // The flag is cleared first, before either selection list is trimmed or
                        // the counter falls.
                        list3.get(position).selected = false;
                        // Each branch drops the row's own position from the position list.
                        // remove(Integer) drops the first element equal to that value, not the
                        // element at that index.
                        if (adapter.selected.size() == adapter.positions.size()) {
                            if (position > adapter.positions.size()) {
                                adapter.positions.size();
                                // remove(Integer) returns false and leaves the list as it is when
                                // the value is absent. Unselecting a row whose index was never
                                // recorded therefore does not throw.
                                adapter.positions.remove(Integer.valueOf(position));
                            } else if (adapter.positions.size() == 1) {
                                adapter.positions.remove(Integer.valueOf(position));
                            } else if (adapter.positions.size() != position) {
                                adapter.positions.remove(Integer.valueOf(position));
                            } else {
                                adapter.positions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.positions.size() < adapter.selected.size()) {
                            adapter.positions.remove(Integer.valueOf(position));
                        }

                        // List.remove(Object) matches by equals and drops only the first match. If
                        // the same model had been added twice, one copy stays; a model that is
                        // absent leaves the list unchanged.
                        adapter.selected.remove(data_model);
                        DocsDisplayActivity.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // The item at position is read again rather than passing data_model, so the
                // listener gets the list's current element with its flag already updated. Both the
                // select and unselect paths end here.
                FileItem item = adapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "AllFilesList[position]");
                // The listener runs last, after the flag, lists, counter and checkbox have all
                // changed, so it can read the new count. It is called for selects and unselects
                // alike.
                adapter.listener.onItemClick(holder, item);
                break;
            }
            // ApksFilesAdapter branch. The same steps run over filesList, checkedFiles and
            // checkedPositions, with the adapter's own static selectedCount as the counter.
            case 1: {
                ApksFilesAdapter adapter = (ApksFilesAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                ApksFilesAdapter.ApksViewHolder holder = (ApksFilesAdapter.ApksViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // filesList holds the flags, and its element at position is also the object the
                // listener receives at the end.
                ArrayList<FileItem> list = adapter.filesList;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.filesList;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    // ApksFilesAdapter.selectedCount is the static selection counter for this kind
                    // and is changed only by kind 1 here.
                    ApksFilesAdapter.selectedCount++;
                    adapter.checkedFiles.add(data_model);
                    // position is autoboxed to Integer here, the same type that is later removed
                    // by value, so the entry added and the entry removed compare equal.
                    adapter.checkedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.filesList;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.filesList;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // Same trimming rule as the other kinds: checkedPositions loses the value
                        // unless it already holds more entries than checkedFiles.
                        if (adapter.checkedFiles.size() == adapter.checkedPositions.size()) {
                            if (position > adapter.checkedPositions.size()) {
                                adapter.checkedPositions.size();
                                // Suppose checkedPositions is [4, 0] and row 4 is unselected.
                                // Removing Integer 4 leaves [0], whereas remove(4) read as an
                                // index would throw IndexOutOfBoundsException on a two-element
                                // list.
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() == 1) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() != position) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.checkedPositions.size() < adapter.checkedFiles.size()) {
                            adapter.checkedPositions.remove(Integer.valueOf(position));
                        }

                        // The model leaves checkedFiles after the position has been handled, and
                        // the counter falls only after that, in the same order as the other kinds.
                        adapter.checkedFiles.remove(data_model);
                        ApksFilesAdapter.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // filesList is indexed here without another null check; it was checked earlier in
                // this same call.
                FileItem item = adapter.filesList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "AppFilesList[position]");
                adapter.listener.onItemClick(holder, item);
                break;
            }
            // AudioFilesAdapter branch over AudioFilesModel rows. The model type differs from kind
            // 1, but the steps and field names match, including a per-adapter static counter.
            case 2: {
                AudioFilesAdapter adapter = (AudioFilesAdapter) this.adapter;
                int position = this.position;
                AudioFilesModel data_model = (AudioFilesModel) this.dataModel;
                AudioFilesAdapter.AudioViewHolder holder = (AudioFilesAdapter.AudioViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Flags live on the AudioFilesModel entries of filesList, and checkedFiles
                // collects those same entries.
                ArrayList<AudioFilesModel> list = adapter.filesList;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<AudioFilesModel> list2 = adapter.filesList;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    // AudioFilesAdapter.selectedCount is static, so it is shared by every
                    // AudioFilesAdapter instance.
                    AudioFilesAdapter.selectedCount++;
                    adapter.checkedFiles.add(data_model);
                    // The index joins checkedPositions in tap order, paired with the model
                    // appended just before.
                    adapter.checkedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<AudioFilesModel> list2 = adapter.filesList;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<AudioFilesModel> list3 = adapter.filesList;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // The checkedPositions entry is dropped unless that list already holds
                        // more entries than checkedFiles.
                        if (adapter.checkedFiles.size() == adapter.checkedPositions.size()) {
                            if (position > adapter.checkedPositions.size()) {
                                adapter.checkedPositions.size();
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() == 1) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() != position) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.checkedPositions.size() < adapter.checkedFiles.size()) {
                            adapter.checkedPositions.remove(Integer.valueOf(position));
                        }

                        // Removal uses the equals of AudioFilesModel, so only an entry equal to
                        // the captured model is taken out.
                        adapter.checkedFiles.remove(data_model);
                        AudioFilesAdapter.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // The listener is read into a local first, and filesList is null-checked again
                // before indexing. A null list therefore fails before the listener is called.
                AudioFilesAdapter.AudioClickListener clickListener = adapter.listener;
                ArrayList<AudioFilesModel> list4 = adapter.filesList;
                Intrinsics.checkNotNull(list4);
                AudioFilesModel item = list4.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "AudioList!![position]");
                // onItemClick receives the holder and the current filesList element after every
                // selection change has been made.
                clickListener.onItemClick(holder, item);
                break;
            }
            // DownloadFilesAdapter branch. Flags live on DownloadItem entries in fileModels, and
            // selections go to checkedItems and checkedPositions, with the adapter's own static
            // counter.
            case 3: {
                DownloadFilesAdapter adapter = (DownloadFilesAdapter) this.adapter;
                int position = this.position;
                DownloadItem data_model = (DownloadItem) this.dataModel;
                DownloadFilesAdapter.FileViewHolder holder = (DownloadFilesAdapter.FileViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<DownloadItem> list = adapter.fileModels;
                Intrinsics.checkNotNull(list);
                // The flag is read from fileModels, not from the File list used for the listener
                // call at the end of this branch.
                if (!list.get(position).selected) {
                    ArrayList<DownloadItem> list2 = adapter.fileModels;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    DownloadFilesAdapter.selectedCount++;
                    adapter.checkedItems.add(data_model);
                    adapter.checkedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<DownloadItem> list2 = adapter.fileModels;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<DownloadItem> list3 = adapter.fileModels;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // The comparison here is between checkedItems and checkedPositions; the
                        // trimming outcome follows the same rule as the other kinds.
                        if (adapter.checkedItems.size() == adapter.checkedPositions.size()) {
                            if (position > adapter.checkedPositions.size()) {
                                adapter.checkedPositions.size();
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() == 1) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() != position) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.checkedPositions.size() < adapter.checkedItems.size()) {
                            adapter.checkedPositions.remove(Integer.valueOf(position));
                        }

                        // The DownloadItem captured at bind time is removed by equals from
                        // checkedItems.
                        adapter.checkedItems.remove(data_model);
                        DownloadFilesAdapter.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // The listener gets the File at position from adapter.files, a list separate from
                // fileModels. Both lists need at least position + 1 entries. With fileModels of 6
                // rows and files of 4, a tap on row 5 updates the flag and selection lists, then
                // throws from files.get(5).
                File file = adapter.files.get(position);
                Intrinsics.checkNotNullExpressionValue(file, "DownloadFilesList[position]");
                // This kind calls updateSelection rather than onItemClick, passing a File instead
                // of a model.
                adapter.listener.updateSelection(holder, file);
                break;
            }
            // ImagesDisplayAdapter branch. ImageListItem rows live in images, and the selection
            // goes into selectedItems and selectedIndices.
            case 4: {
                ImagesDisplayAdapter adapter = (ImagesDisplayAdapter) this.adapter;
                int position = this.position;
                ImageListItem data_model = (ImageListItem) this.dataModel;
                ImagesDisplayAdapter.ImageViewHolder holder = (ImagesDisplayAdapter.ImageViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<ImageListItem> list = adapter.images;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<ImageListItem> list2 = adapter.images;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    // ImagesDisplayAdapter.selectedCount is the static count of
                    // selected images; it goes up on select and down on deselect.
                    ImagesDisplayAdapter.selectedCount++;
                    adapter.selectedItems.add(data_model);
                    adapter.selectedIndices.add(position);
                    // The image layout's checkbox has its own id, cb_imageItem, unlike every other
                    // kind here. A layout missing it gives null and throws on setChecked.
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_imageItem);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<ImageListItem> list2 = adapter.images;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<ImageListItem> list3 = adapter.images;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // selectedIndices keeps the value when it already holds more entries than
                        // selectedItems; otherwise the value is removed.
                        if (adapter.selectedItems.size() == adapter.selectedIndices.size()) {
                            if (position > adapter.selectedIndices.size()) {
                                adapter.selectedIndices.size();
                                adapter.selectedIndices.remove(Integer.valueOf(position));
                            } else if (adapter.selectedIndices.size() == 1) {
                                adapter.selectedIndices.remove(Integer.valueOf(position));
                            } else if (adapter.selectedIndices.size() != position) {
                                adapter.selectedIndices.remove(Integer.valueOf(position));
                            } else {
                                adapter.selectedIndices.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.selectedIndices.size() < adapter.selectedItems.size()) {
                            adapter.selectedIndices.remove(Integer.valueOf(position));
                        }

                        // The ImageListItem leaves selectedItems whether or not its index was
                        // removed above.
                        adapter.selectedItems.remove(data_model);
                        ImagesDisplayAdapter.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_imageItem);
                        checkBox.setChecked(false);
                    }
                }
                // onImageClick on clickListener receives the current images element, which is
                // null-checked again before indexing.
                ImagesDisplayAdapter.ImageClickListener clickListener = adapter.clickListener;
                ArrayList<ImageListItem> list4 = adapter.images;
                Intrinsics.checkNotNull(list4);
                ImageListItem item = list4.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "Photoslist!![position]");
                clickListener.onImageClick(holder, item);
                break;
            }
            // JsFilesAdapter branch. The counter is OtherFilesDisplayActivity.pendingCount, which
            // kinds 6 and 9 also change, so it totals selections across those three adapters.
            case 5: {
                JsFilesAdapter adapter = (JsFilesAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                JsFilesAdapter.JsViewHolder holder = (JsFilesAdapter.JsViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<FileItem> list = adapter.items;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    // With one row selected in this adapter and one in the kind 9 adapter,
                    // pendingCount has risen by 2.
                    OtherFilesDisplayActivity.pendingCount++;
                    adapter.selected.add(data_model);
                    adapter.positions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.items;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // Same trimming rule: positions keeps the value only when it already holds
                        // more entries than selected.
                        if (adapter.selected.size() == adapter.positions.size()) {
                            if (position > adapter.positions.size()) {
                                adapter.positions.size();
                                adapter.positions.remove(Integer.valueOf(position));
                            } else if (adapter.positions.size() == 1) {
                                adapter.positions.remove(Integer.valueOf(position));
                            } else if (adapter.positions.size() != position) {
                                adapter.positions.remove(Integer.valueOf(position));
                            } else {
                                adapter.positions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.positions.size() < adapter.selected.size()) {
                            adapter.positions.remove(Integer.valueOf(position));
                        }

                        adapter.selected.remove(data_model);
                        // The shared counter falls by one here, whichever of the three kinds
                        // selected the row.
                        OtherFilesDisplayActivity.pendingCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // The listener gets items at position, read without a further null check after the
                // earlier one.
                FileItem item = adapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "JSFilesList[position]");
                adapter.listener.onItemClick(holder, item);
                break;
            }
            // KtFilesAdapter branch. It uses the same field names as kind 1 (filesList,
            // checkedFiles, checkedPositions) but counts into pendingCount together with kinds 5
            // and 9.
            case 6: {
                KtFilesAdapter adapter = (KtFilesAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                KtFilesAdapter.KtFilesViewHolder holder = (KtFilesAdapter.KtFilesViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<FileItem> list = adapter.filesList;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.filesList;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    // This is pendingCount, not a counter of this adapter's own, unlike the branch
                    // for ApksFilesAdapter.
                    OtherFilesDisplayActivity.pendingCount++;
                    adapter.checkedFiles.add(data_model);
                    adapter.checkedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.filesList;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.filesList;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // checkedPositions loses the value unless it is already the longer of the
                        // two lists.
                        if (adapter.checkedFiles.size() == adapter.checkedPositions.size()) {
                            if (position > adapter.checkedPositions.size()) {
                                adapter.checkedPositions.size();
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() == 1) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() != position) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.checkedPositions.size() < adapter.checkedFiles.size()) {
                            adapter.checkedPositions.remove(Integer.valueOf(position));
                        }

                        adapter.checkedFiles.remove(data_model);
                        OtherFilesDisplayActivity.pendingCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // The listener receives the current filesList element, with its flag in the new
                // state.
                FileItem item = adapter.filesList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "KTFilesList[position]");
                adapter.listener.onItemClick(holder, item);
                break;
            }
            // DocsListAdapter branch. Selections go into checkedDocs and checkedPositions, and the
            // count goes into DocsDisplayActivity.selectedCount with kind 0 and the default
            // branch. One selected row in each of those three adapters adds 3.
            case 7: {
                DocsListAdapter adapter = (DocsListAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                DocsListAdapter.DocsViewHolder holder = (DocsListAdapter.DocsViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<FileItem> list = adapter.items;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    DocsDisplayActivity.selectedCount++;
                    adapter.checkedDocs.add(data_model);
                    adapter.checkedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.items;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // checkedPositions is compared with checkedDocs here; the trimming outcome
                        // follows the rule shared by all kinds.
                        if (adapter.checkedDocs.size() == adapter.checkedPositions.size()) {
                            if (position > adapter.checkedPositions.size()) {
                                adapter.checkedPositions.size();
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() == 1) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() != position) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.checkedPositions.size() < adapter.checkedDocs.size()) {
                            adapter.checkedPositions.remove(Integer.valueOf(position));
                        }

                        // The document model is removed from checkedDocs by equals, and the shared
                        // counter falls by one.
                        adapter.checkedDocs.remove(data_model);
                        DocsDisplayActivity.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                FileItem item = adapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "TxtFileList[position]");
                adapter.listener.onItemClick(holder, item);
                break;
            }
            // ListModelAdapter branch over DocItem rows. Its counter,
            // VideoSelectionState.selectedCount, is written by no other kind in this switch.
            case 8: {
                ListModelAdapter adapter = (ListModelAdapter) this.adapter;
                int position = this.position;
                DocItem data_model = (DocItem) this.dataModel;
                ListModelAdapter.ListModelViewHolder holder = (ListModelAdapter.ListModelViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<DocItem> list = adapter.items;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<DocItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    // Counted with the videos grid's ticks.
                    VideoSelectionState.selectedCount++;
                    adapter.checkedItems.add(data_model);
                    adapter.checkedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<DocItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<DocItem> list3 = adapter.items;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // The same rule applies: checkedPositions keeps the value only if it
                        // already holds more entries than checkedItems.
                        if (adapter.checkedItems.size() == adapter.checkedPositions.size()) {
                            if (position > adapter.checkedPositions.size()) {
                                adapter.checkedPositions.size();
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() == 1) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.checkedPositions.size() != position) {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.checkedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.checkedPositions.size() < adapter.checkedItems.size()) {
                            adapter.checkedPositions.remove(Integer.valueOf(position));
                        }

                        adapter.checkedItems.remove(data_model);
                        VideoSelectionState.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                // The listener is read into a local, and items is null-checked again before the
                // current DocItem is handed over.
                ListModelAdapter.ListModelClickListener clickListener = adapter.listener;
                ArrayList<DocItem> list4 = adapter.items;
                Intrinsics.checkNotNull(list4);
                DocItem item = list4.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "Vediolist!![position]");
                clickListener.onItemClick(holder, item);
                break;
            }
            // XmlFilesAdapter branch. Rows live in files, the selection in selectedFiles and
            // selectedPositions, and the counter is pendingCount, shared with kinds 5 and 6.
            case 9: {
                XmlFilesAdapter adapter = (XmlFilesAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                XmlFilesAdapter.XmlViewHolder holder = (XmlFilesAdapter.XmlViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<FileItem> list = adapter.files;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.files;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    OtherFilesDisplayActivity.pendingCount++;
                    adapter.selectedFiles.add(data_model);
                    adapter.selectedPositions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.files;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.files;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // selectedPositions loses the value unless it already holds more entries
                        // than selectedFiles.
                        if (adapter.selectedFiles.size() == adapter.selectedPositions.size()) {
                            if (position > adapter.selectedPositions.size()) {
                                adapter.selectedPositions.size();
                                adapter.selectedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.selectedPositions.size() == 1) {
                                adapter.selectedPositions.remove(Integer.valueOf(position));
                            } else if (adapter.selectedPositions.size() != position) {
                                adapter.selectedPositions.remove(Integer.valueOf(position));
                            } else {
                                adapter.selectedPositions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.selectedPositions.size() < adapter.selectedFiles.size()) {
                            adapter.selectedPositions.remove(Integer.valueOf(position));
                        }

                        // The model leaves selectedFiles by equals, and the shared pendingCount
                        // falls by one.
                        adapter.selectedFiles.remove(data_model);
                        OtherFilesDisplayActivity.pendingCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }

                FileItem item = adapter.files.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "XmlFilesList[position]");
                // This kind ends with onXmlClick on clickListener rather than onItemClick on
                // listener.
                adapter.clickListener.onXmlClick(holder, item);
                break;
            }
            // Reached by any kind outside 0 to 9. It expects a PdfAdapter, a PdfViewHolder and a
            // FileItem, and counts into DocsDisplayActivity.selectedCount together with kinds 0
            // and 7.
            default: {
                PdfAdapter adapter = (PdfAdapter) this.adapter;
                int position = this.position;
                FileItem data_model = (FileItem) this.dataModel;
                PdfAdapter.PdfViewHolder holder = (PdfAdapter.PdfViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data_model, "$data_model");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ArrayList<FileItem> list = adapter.items;
                Intrinsics.checkNotNull(list);
                if (!list.get(position).selected) {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    list2.get(position).selected = true;
                    DocsDisplayActivity.selectedCount++;
                    adapter.selected.add(data_model);
                    adapter.positions.add(position);
                    CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                    checkBox.setChecked(true);
                } else {
                    ArrayList<FileItem> list2 = adapter.items;
                    Intrinsics.checkNotNull(list2);
                    if (list2.get(position).selected) {
                        ArrayList<FileItem> list3 = adapter.items;
                        Intrinsics.checkNotNull(list3);
                        list3.get(position).selected = false;
                        // positions keeps the value only when it already holds more entries than
                        // selected; otherwise the value is removed.
                        if (adapter.selected.size() == adapter.positions.size()) {
                            if (position > adapter.positions.size()) {
                                adapter.positions.size();
                                adapter.positions.remove(Integer.valueOf(position));
                            } else if (adapter.positions.size() == 1) {
                                adapter.positions.remove(Integer.valueOf(position));
                            } else if (adapter.positions.size() != position) {
                                adapter.positions.remove(Integer.valueOf(position));
                            } else {
                                adapter.positions.remove(Integer.valueOf(position));
                            }
                        } else if (adapter.positions.size() < adapter.selected.size()) {
                            adapter.positions.remove(Integer.valueOf(position));
                        }

                        adapter.selected.remove(data_model);
                        DocsDisplayActivity.selectedCount--;
                        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.cb_docs_designs);
                        checkBox.setChecked(false);
                    }
                }
                FileItem item = adapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "pdfFilesList[position]");
                // The last statement of the switch, so this branch needs no break after the
                // listener call.
                adapter.listener.onItemClick(holder, item);
            }
        }
    }

}
