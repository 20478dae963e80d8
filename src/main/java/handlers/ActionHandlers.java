package handlers;

/** Holds the listener that app.documents.ExtractResultRunnable hands the result code of any kind but 0 and 1. */
public final class ActionHandlers {
    private ActionHandlers() {
    }

    public interface ItemActionListener {
        /**
         * Receives the result code as it is passed, and its meaning is left to the implementer.
         */
        void onAction(int resultCode);
    }
}
