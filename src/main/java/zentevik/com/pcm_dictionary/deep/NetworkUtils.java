package zentevik.com.pcm_dictionary.deep;

import zentevik.com.pcm_dictionary.quiz.NetworkUtil;

/**
 * The deep screens' name for NetworkUtil.
 */
public class NetworkUtils extends NetworkUtil {
}
