package com.bralerix.model.app;

/** A dictionary the app knows: its file name, its locale and its engine and dictionary kinds. */
public class DictLocalInfo {
    public final String fileName;
    public final String usingLocale;
    public final int engineType;
    public final int dictType;

    /**
     * All four fields are final; the two kinds are stored unchecked.
     */
    public DictLocalInfo(String fileName, String usingLocale, int engineType, int dictType) {
        this.fileName = fileName;
        this.usingLocale = usingLocale;
        this.engineType = engineType;
        this.dictType = dictType;
    }
}
