/*
 * Table entity mapped to TrainTable that declares no columns.
 */
package com.zalriro.squashspark.d;

import org.xutils.db.annotation.Table;

@Table( name = "TrainTable")
public class TrainRecord {
}
