/*
 * Serializable record of one widget entry's text, time, type and category fields, with a default
 * color.
 */
package com.dramevo.educasing.domain;

import java.io.Serializable;

public class WidgetBean implements Serializable {
    public String name;
    public String content;
    public String time;
    public String dataType;
    public String classPathId;
    public String classPathName;
    /**
     * Hex color string kept unless another is assigned.
     */
    public String color = "#D34238";
    public String id;
}
