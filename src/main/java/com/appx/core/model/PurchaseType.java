/*
 * An enum, so each kind is one shared constant that can be compared with ==.
 */
package com.appx.core.model;

/** What a marketing notification sells. */
public enum PurchaseType {
    Course, FolderCourse
}
