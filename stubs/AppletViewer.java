/*
 * Stand-in for the browser's applet host, not part of the product: no applet host served here
 * runs on Java 17. It does the browser's part and no more. Run it as a single-file program:
 *
 *   java -cp target/classes stubs/AppletViewer.java <applet class> <code base folder or URL>
 *
 * Code base and document base are both the code base. showDocument prints the page a browser
 * would open; the rest of AppletStub and AppletContext does nothing.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

@SuppressWarnings("removal")
public class AppletViewer {

  public static void main(String[] args) throws Exception {
    File folder = new File(args[1]);
    // A folder's file: URL ends in "/", so the applets' codeBase + file name stays inside it.
    URL codeBase = folder.isDirectory() ? folder.toURI().toURL() : new URL(args[1]);
    Applet applet = (Applet) Class.forName(args[0]).getConstructor().newInstance();
    Object host = Proxy.newProxyInstance(AppletViewer.class.getClassLoader(),
        new Class[] {AppletStub.class, AppletContext.class}, (proxy, method, a) -> {
          switch (method.getName()) {
            case "getCodeBase":
            case "getDocumentBase":
              return codeBase;
            case "getAppletContext":
              return proxy;
            case "isActive":
              return true;
            case "showDocument":
              System.out.println("showDocument: " + a[0]);
              return null;
            default:
              return null;
          }
        });
    applet.setStub((AppletStub) host);

    Frame frame = new Frame(args[0]);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.add(applet);
    applet.init();
    applet.start();
    frame.setSize(900, 500);
    frame.setVisible(true);
  }
}
