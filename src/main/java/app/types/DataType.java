/*
 * Lists value kinds: eight primitives, string, then serializable, parcelable and generic object.
 */
package app.types;

/**
 * 数据类型
 */

public enum DataType {

    BOOLEAN, BYTE, SHORT, INT, LONG, CHAR, FLOAT, DOUBLE, STRING,

    /* 复合数据类型 */
    SERIALIZABLE,

    PARCELABLE,

    OBJECT

}
