/*
 * Constant integer identifiers for string resources: six messages named for attestation findings
 * (ADB, developer options, debugging, emulator, hooking and root), plus a foreground
 * notification's title and content.
 */
package my.com.elnefen.sspog;

public final class R$string {
    public static final int ATTESTATION_DISABLE_ADB_MESSAGE = 2131951616;
    public static final int ATTESTATION_DISABLE_DEVELOPER_OPTION_MESSAGE = 2131951617;
    public static final int ATTESTATION_IS_DEBUGGING_MESSAGE = 2131951618;
    public static final int ATTESTATION_IS_EMULATOR_MESSAGE = 2131951619;
    public static final int ATTESTATION_IS_HOOKED_MESSAGE = 2131951620;
    public static final int ATTESTATION_IS_ROOTED_MESSAGE = 2131951621;
    public static final int FOREGROUND_NOTIFICATION_CONTENT = 2131951878;
    public static final int FOREGROUND_NOTIFICATION_TITLE = 2131951879;
}
