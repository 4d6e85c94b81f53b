// DBFlow replacement (the library is not served): the base some models extend; the app saves them through their adapters.
package model;

/**
 * Has no members here, while DBFlow's BaseModel offers save, insert, update, delete and exists on
 * the model itself.
 */
public class BaseModel {
}
