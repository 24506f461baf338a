package prayer.time.azan.saudi.ui.dialogs;

/**
 * Rate-the-app dialog state. later_state is the stored rate state after the user chose "later".
 */
public class RateDialog {
    /**
     * RootApplicationTest expects this value under rate_state_key after a fresh start.
     */
    public static final String later_state = "later";
}
