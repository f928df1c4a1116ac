/* Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): the global scaling settings. */
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    /**
     * In this stub the flag is only stored and changes nothing. In AndroidAutoSize, true keeps the
     * system font size setting from scaling the app's text.
     */
    public void setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
    }
}
