/* Part of the AndroidPicker replacement (not served here): a named area, read from JSON by its "name" field. */
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
