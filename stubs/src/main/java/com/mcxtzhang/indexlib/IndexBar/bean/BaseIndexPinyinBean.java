/*
 * Replacement (stubs/) for the SuspensionIndexBar library, which no registry here serves: written
 * from the app's callers. An entry sorted under a letter index by the text it names.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    /** The text whose first letter files the entry under the index. */
    public abstract String getTarget();
}
