package app.archive.ui;

import app.files.adapter.ListModelAdapter;

/** Told by the videos list (list mode) when a row's tick changes; the videos screen supplies it. */
public abstract class ListClickHandler implements ListModelAdapter.ListModelClickListener {
}
