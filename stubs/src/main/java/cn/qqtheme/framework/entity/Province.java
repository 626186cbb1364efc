/* Replacement for AndroidPicker's Province entity (not served here): a province and its cities (JSON field "cities"). */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities == null ? new ArrayList<City>() : cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
