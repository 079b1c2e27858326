package ads1.graphprinter.backend;

import ads1.graphprinter.TraversableStore;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class PngBackend implements Backend {
    private DotBackend dotBackend;
    /**
     * The field initializer runs before the constructor body, so the file already exists when the
     * constructor marks it and opens a stream on it.
     */
    private File dotFile = File.createTempFile("ad1_", ".dot");
    private File pngFile;

    public PngBackend(File pngFile) throws IOException {
        this.dotFile.deleteOnExit();
        this.dotBackend = new DotBackend(new PrintStream(this.dotFile));
        this.pngFile = pngFile;
    }

    @Override
    public void storeGraph(TraversableStore graph, boolean directed) throws IOException {
        dotBackend.storeGraph(graph, directed);
        createPngFromDot(dotFile,pngFile);
    }

    private void createPngFromDot(File dotFile, File pngFile) throws IOException {
        InputStream inStream;
        InputStream errStream;
        BufferedReader in;
        String buf, errmsg, procName = "dot", outArg = "-Tpng";

        // Passing an argument array rather than one command string keeps paths containing spaces
        // as single arguments. The dot executable must be on the PATH.
        String [] processExecution = new String[]{procName, outArg, "-o",
                                                  pngFile.getCanonicalPath(),
                                                  dotFile.getCanonicalPath()};

        // exec throws IOException itself when dot cannot be started.
        Process dotProc = Runtime.getRuntime().exec(processExecution);
        if (dotProc == null)
            throw new IOException("No Process has been created (process == null)");

        // stderr is read to its end while dot runs, so dot never blocks on a full pipe; the text is
        // kept for the error message below. With -o, dot writes nothing to stdout.
        errStream = new ByteArrayInputStream(dotProc.getErrorStream().readAllBytes());
        inStream = dotProc.getInputStream();

        // Wait until dot has finished
        int exitCode = -1;
        try {
            // This blocks until dot exits. An interruption is rethrown as IOException, so callers
            // only handle one exception type.
            exitCode = dotProc.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }

        // on failure, collect stderr and stdout of dot into the error message
        if (exitCode != 0) {
            errmsg = "";
            in = new BufferedReader(new InputStreamReader(errStream));
            while ((buf = in.readLine()) != null) {
                errmsg += "[Stderr] " + buf + "\n";
            }

            in = new BufferedReader(new InputStreamReader(inStream));
            while ((buf = in.readLine()) != null) {
                errmsg += "[Stdout] " + buf + "\n";
            }

            throw new IOException(errmsg);
        }
    }
}
