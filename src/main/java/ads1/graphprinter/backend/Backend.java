package ads1.graphprinter.backend;

import ads1.graphprinter.TraversableStore;

import java.io.IOException;

/**
 * Implementations take a whole graph per call; directed decides whether edges are written as
 * arrows or plain lines.
 */
public interface Backend {

    /**
     * Verarbeitet den TraversableStore mit all seinen Knoten, deren
     * Verbindungen und den zugehoerigen Attributen.
     */
    void storeGraph(TraversableStore graph, boolean directed) throws IOException;

}
