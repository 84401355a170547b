/*
 * Plain holder pairing an exam's id with its display name.
 */
package com.appx.core.model;

/** An exam a doubt can belong to. */
public class DoubtExamDataModel {
    public String id;
    public String examName;
}
