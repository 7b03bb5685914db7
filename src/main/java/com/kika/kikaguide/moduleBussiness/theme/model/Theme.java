/*
 * Server fields of a theme, each public, mutable and null until set. Being Serializable, the whole
 * object can be passed as one value.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** A theme as the server describes it. */
public class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String description;
    public String icon;
    public String preview;
    public String previewCompress;
    public String download_url;
}
