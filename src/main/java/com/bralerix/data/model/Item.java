package com.bralerix.data.model;

/** A row of a mixed list; its class picks the row's layout. */
public class Item {
}
