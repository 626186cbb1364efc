/* Replacement for AndroidPicker's AddressPicker (not served here): a dialog with province, city and county wheels; submit reports the chosen areas. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends PickerDialog {
    private final ArrayList<Province> provinces;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Preselects areas by name; a name also matches an area whose name starts with it ("北京" finds "北京市"). */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = find(provinces, province);
        cityIndex = provinces.isEmpty() ? 0 : find(provinces.get(provinceIndex).getCities(), city);
        countyIndex = find(counties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        // Platform NumberPicker wheels stand in for AndroidPicker's own WheelView, and the picker
        // has no setHideProvince or setHideCounty option.
        provinceWheel = wheel(names(provinces), provinceIndex);
        cityWheel = wheel(names(cities()), cityIndex);
        countyWheel = wheel(names(counties()), countyIndex);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                setValues(cityWheel, names(cities()), 0);
                countyIndex = 0;
                setValues(countyWheel, names(counties()), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                setValues(countyWheel, names(counties()), 0);
            }
        });
        LinearLayout row = row();
        row.addView(provinceWheel);
        row.addView(cityWheel);
        row.addView(countyWheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) return;
        provinceIndex = provinceWheel.getValue();
        cityIndex = cityWheel.getValue();
        countyIndex = countyWheel.getValue();
        List<City> cities = cities();
        List<County> counties = counties();
        listener.onAddressPicked(provinces.get(provinceIndex),
                cities.isEmpty() ? null : cities.get(cityIndex),
                counties.isEmpty() ? null : counties.get(countyIndex));
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(Math.min(cityIndex, cities.size() - 1)).getCounties();
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getName();
        return names;
    }

    private static int find(List<? extends Area> areas, String name) {
        if (name == null || name.isEmpty()) return 0;
        for (int i = 0; i < areas.size(); i++) {
            String n = areas.get(i).getName();
            if (n != null && (n.equals(name) || n.startsWith(name))) return i;
        }
        return 0;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
