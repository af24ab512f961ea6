/*
 * Downloads a points-table XML document, parses it into a DOM and turns each pointTable element
 * into a PointTableModel that is appended to a list held by the parser. The team comes from the
 * element's name attribute. The other six values come from the text of its first M, W, L, D, P and
 * RT descendants. On any failure the error is logged and the list built so far is returned, and
 * getList gives back that same list.
 */
package com.t20.wc;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

	/**
	 * Created once in the constructor and only ever appended to, so each call to downloadXML adds
	 * its rows after those of earlier calls on the same parser.
	 */
	ArrayList list;

	public XMLParser() {
		list = new ArrayList();
	}
	
	public ArrayList getList(){
		return list;
	}
	
    public ArrayList downloadXML() 
    {  
 

        try {  

            String dropBoxUrl = "https://files.example/T20.xml?";
        	// When the system property t20.xml.url is set, its value replaces the default address.
        	String xmlURL = System.getProperty("t20.xml.url", dropBoxUrl);
            URL url = new URL(xmlURL);

           

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  

            // Refuse DOCTYPE declarations where the parser supports it
            try {
                // A parser that doesn't know this feature throws ParserConfigurationException,
                // which is ignored so that parsing goes on with the default settings.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }


            DocumentBuilder db = dbf.newDocumentBuilder();

        

            InputStream stream = url.openStream();
            Document doc;
            try {
                // The finally block closes the stream whether parsing succeeds or throws.
                doc = db.parse(new InputSource(stream));
            } finally {
                stream.close();
            }

            // Normalizing merges adjacent text nodes, so item(0) of an element's children below
            // holds that element's whole text.
            doc.getDocumentElement().normalize();  

           

            // getElementsByTagName matches pointTable elements at any depth and returns them in
            // document order.
            NodeList nodeList = doc.getElementsByTagName("pointTable");  
            Log.v("Error","nodeList.getLength(): "+nodeList.getLength());


            for (int i = 0; i < nodeList.getLength(); i++) 
            {  
            	 PointTableModel pointTableModel = new PointTableModel();

                Node node = nodeList.item(i);  

                Element fstElmnt = (Element) node;  

 
                String name = fstElmnt.getAttribute("name");
                pointTableModel.setTeam(name);
                Log.v("Error","Name: "+ name);
               

                	NodeList nameList = fstElmnt.getElementsByTagName("M");
                // Only the first M under this pointTable is read. If there is none, or it has no
                // text child, a NullPointerException ends the loop and the catch keeps the rows
                // already added. For example, <pointTable name="india"><M>3</M>… gives team
                // "India" and match "3".
                Element nameElement = (Element) nameList.item(0);
                nameList = nameElement.getChildNodes();
                System.out.println("NameList: " + nameList.item(0).getNodeValue());
                Log.v("Error", "M: " + nameList.item(0).getNodeValue());
                pointTableModel.setMatch(nameList.item(0).getNodeValue());

                nameList = fstElmnt.getElementsByTagName("W");
                Element nameElement1 = (Element) nameList.item(0);
                nameList = nameElement1.getChildNodes();
                System.out.println("NameList: " + nameList.item(0).getNodeValue());
                Log.v("Error", "w: " + nameList.item(0).getNodeValue());
                pointTableModel.setWon(nameList.item(0).getNodeValue());

                nameList = fstElmnt.getElementsByTagName("L");
                Element nameElement2 = (Element) nameList.item(0);
                nameList = nameElement2.getChildNodes();
                System.out.println("NameList: " + nameList.item(0).getNodeValue());
                Log.v("Error", "L: " + nameList.item(0).getNodeValue());
                pointTableModel.setLoss(nameList.item(0).getNodeValue());

                nameList = fstElmnt.getElementsByTagName("D");
                Element nameElement3 = (Element) nameList.item(0);
                nameList = nameElement3.getChildNodes();
                System.out.println("NameList: " + nameList.item(0).getNodeValue());
                Log.v("Error", "D: " + nameList.item(0).getNodeValue());
                pointTableModel.setDraw(nameList.item(0).getNodeValue());

                nameList = fstElmnt.getElementsByTagName("P");
                Element nameElement4 = (Element) nameList.item(0);
                nameList = nameElement4.getChildNodes();
                System.out.println("NameList: " + nameList.item(0).getNodeValue());
                Log.v("Error", "P: " + nameList.item(0).getNodeValue());
                pointTableModel.setPoints(nameList.item(0).getNodeValue());

                nameList = fstElmnt.getElementsByTagName("RT");
                Element nameElement5 = (Element) nameList.item(0);
                nameList = nameElement5.getChildNodes();
                System.out.println("NameList: " + nameList.item(0).getNodeValue());
                Log.v("Error", "RT: " + nameList.item(0).getNodeValue());
                pointTableModel.setRunRate(nameList.item(0).getNodeValue());
 
                list.add(pointTableModel);  
                
            }        
        } 
        catch (Exception e) {  
            // A bad URL, a network error, a parse error or a missing element all end up here and
            // are only logged. The method then returns whatever rows were added before the
            // failure.
            System.out.println("XML Pasing Excpetion = " + e);  
            Log.v("Error", String.valueOf(e.getMessage()));

        }      

		return list;  
    }  
}
