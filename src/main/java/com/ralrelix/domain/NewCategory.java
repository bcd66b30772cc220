/*
 * A sub-category as the store's category request lists it under its main category (name, the query that
 * selects its books, how many it holds): a PostCategory read from the server's answer.
 */
package com.ralrelix.domain;

public class NewCategory extends PostCategory {
}
