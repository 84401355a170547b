/*
 * Plain string fields of one doubt; being Serializable, a whole doubt can travel in an Intent
 * extra.
 */
package com.appx.core.model;

import java.io.Serializable;

/** A doubt posted by a user. */
public class DoubtListDataModel implements Serializable {
    public String id;
    public String examId;
    public String userName;
    public String datetime;
    public String doubt;
    public String image;
    public String audio;
}
