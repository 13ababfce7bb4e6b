/*
 * Declares an empty type with no fields or methods, holding no data.
 */
package com.lornero.bean.order;

public class FindUserInformationBean {
}
