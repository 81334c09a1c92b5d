package unnamed;

/**
 * One setting: a value kept under its key.
 */
public final class SettingEntry {
    private final String key;
    private final String value;

    public SettingEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }
}
