// Stand-in for the social SDK's on-device model: its weights by layer name.
package ml;

import java.util.HashMap;
import java.util.Map;

public class Model {
    /** Old weight names to the names the model uses; a name not in it is kept. */
    public static final Map<String, String> layerMapping = new HashMap<>();

    public final Map<String, Tensor> weights;

    public Model(Map<String, Tensor> weights) {
        this.weights = weights;
    }
}
