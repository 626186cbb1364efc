/* Part of the AndroidPicker replacement (not served here): a named area; its JSON name field may be "areaName" or "name". */
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaId;
    private String areaName;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return areaName != null ? areaName : name;
    }

    public void setName(String name) {
        this.areaName = name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
