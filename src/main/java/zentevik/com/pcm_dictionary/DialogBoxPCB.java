/*
 * Declares an empty class with no fields or methods.
 */
package zentevik.com.pcm_dictionary;

public class DialogBoxPCB {

}
