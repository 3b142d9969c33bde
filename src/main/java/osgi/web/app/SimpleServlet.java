/*
 * Serves an HTML page that lists every bundle installed in the OSGi framework, with its id,
 * symbolic name and version, in a table nested inside an outer table. The bundle context comes
 * from a servlet context attribute, which must be set before any request arrives. POST requests
 * render the same page as GET.
 */
package osgi.web.app;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class SimpleServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;      
    /**
     * Key under which the servlet context holds the framework's BundleContext; doGet casts that
     * attribute to BundleContext.
     */
    private static final String OSGI_BUNDLECONTEXT_ATTRIBUTE = "osgi-bundlecontext";

    /**
     * Default constructor. 
     */
    public SimpleServlet() {
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {		
        PrintWriter pw = response.getWriter();
    	BundleContext ctx = (BundleContext) getServletContext().getAttribute(OSGI_BUNDLECONTEXT_ATTRIBUTE);
    	    	
    	pw.println("<html>");
        pw.println("<head></head>");
		pw.println("<body>");
		pw.println("<h1 align=center>Sample Web Application Bundle</h1>");
		pw.println("<p><p>");
		pw.println("<table align=center border=1>");
		pw.println("  <tr><th align=center bgcolor='#04357b'><font color='#ffffff'>General Information</font></th></tr>");
		pw.println("  <tr align=center><td>");
		pw.println("    <table border=1 width=600>");
		pw.println("      <tr bgcolor='#f0ab00'><th><font color='#ffffff'>#</font></th><th><font color='#ffffff'>Symbolic Name</font></th><th><font color='#ffffff'>Version</font></th></tr>");
		Bundle[] bundles = ctx.getBundles();
		// The null check lets a missing array yield an empty table, and each bundle adds one row.
		// For example, a bundle with id 3 gives the cells 3, its symbolic name and its version.
		for (int i = 0; bundles != null && i < bundles.length; i++) {
			pw.println(new StringBuilder("\t  <tr><td>")
				.append(bundles[i].getBundleId())
				.append("</td><td>")
				.append(bundles[i].getSymbolicName())
				.append("</td><td>")
				.append(bundles[i].getVersion())
				.append("</td></tr>").toString());			
		}
		pw.println("\t</table>");
		pw.println("  </td></tr>");
		pw.println("</table>");
		pw.println("</body>");
		pw.println("</html>");
		// Flushes so the buffered page is written out; the writer itself is not closed here.
		pw.flush();				
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST has no handling of its own and returns the same bundle listing as GET.
		doGet(request,response);
	}

}
