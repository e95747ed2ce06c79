package com.landero.ecm.engine.core.datatypes;

import com.landero.ecm.engine.core.objects.Localizable;

import java.io.Serializable;

/**
 * Interface for data types. Not all data types in this package implement this interface.
 *
 * @param <T> type for which implementing {@link DataType}
 */
interface DataType<T> extends Comparable<T>, Serializable, Localizable {

}
