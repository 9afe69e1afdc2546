/*
 * Declares an empty class with no members and no base type.
 */
package com.home.use.module.adapter;

public class ServiceDetailsAdapter  {

}
