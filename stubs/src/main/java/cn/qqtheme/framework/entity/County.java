/* Replacement for AndroidPicker's County entity (not served here): a county or district. */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
