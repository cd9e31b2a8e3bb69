/*
 * Writes a default properties file of a given kind into the config folder under the working
 * directory. create asks montaFile for the path, which also makes the lib and config folders. It
 * then fills in defaults by kind and stores them, logging any I/O failure instead of throwing it.
 */
package br.gov.lanvelor.sgh.geinf.properties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Propriedades {

	public static final String BUNDLE = "bundle";
	public static final String CLIENT = "client";
	public static final String SERVER = "server";
	
	public void create(String tipo){

		File file = new File(montaFile(tipo));
		Properties props = new Properties();

		try {
			// Opening and closing at once creates the file, or truncates it to empty, before the
			// defaults are written.
			FileOutputStream fos = new FileOutputStream(file);
			fos.close();
			
			if(tipo.equals("bundle")){
				setBundleProperties(props);
			}else if(tipo.equals("client")){
				setClientProperties(props);	
			}else{
				// Any kind other than "bundle" or "client" gets the server defaults.
				setServerProperties(props);
			}
			
			fos = new FileOutputStream(file);
			try {
				// A null comment leaves out the comment line, but store still writes a timestamp
				// header.
				props.store(fos, null);
			} finally {
				fos.close();
			}
			
		} catch (FileNotFoundException ex) {
			Logger.getLogger(Propriedades.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(Propriedades.class.getName()).log(Level.SEVERE, null, ex);
		}

	}
	
	public String montaFile(String tipo) {
		StringBuilder strDirLib = new StringBuilder();
		strDirLib.append(System.getProperty("user.dir").toString());
		strDirLib.append(File.separator).append("lib");
		// mkdir makes only this one level and its result is ignored, so an existing folder is
		// fine.
		if(new File(strDirLib.toString()).mkdir());

		StringBuilder strDirConfig = new StringBuilder();
		strDirConfig.append(System.getProperty("user.dir").toString());
		strDirConfig.append(File.separator).append("config");
		if(new File(strDirConfig.toString()).mkdir());
		strDirConfig.append(File.separator).append(tipo);
		strDirConfig.append(".properties");
		// For example, user.dir "C:\app" and tipo "client" give "C:\app\config\client.properties".
		return strDirConfig.toString();
		
	}
	
	private void setBundleProperties(Properties props){
		props.setProperty("prop.arquivo", "C:/");
		props.setProperty("prop.diretorio", "C:/");
		props.setProperty("versao.atualizador", "0");
		props.setProperty("data.atualizador", "20120101");
	} 
	
	private void setClientProperties(Properties props){
		props.setProperty("versaoSiADH", "2.0.0");	
	}

	private void setServerProperties(Properties props){
	    props.setProperty("versaoSiADH", "2.0.1");	
	}

}
