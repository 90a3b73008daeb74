/*
 * Declares an empty public class with no fields or methods.
 */
package com.syrerio.intl.resources;

public class IntlTimeZoneNameResources
{
}
