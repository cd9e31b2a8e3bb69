package br.gov.lanvelor.geinf.conexao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import br.gov.lanvelor.geinf.util.IConstantesCon;

/*******************************************************************************
 * Classe referente a conexao com o Banco de Dados
 ******************************************************************************/
public class Conexao {
	//Conexao estatica.
	private static Connection con;

	/**
	 * These static fields are shared by every Conexao instance, so each iniciarBanco call
	 * overwrites them for all instances.
	 */
	static String database;
	static String baseDados;
	static String url;
	static String user;
	static String pass;
	static String driver;

	/**
	 * Holds one of the IConstantesCon codes. Comparisons with the int constants unbox it, so they
	 * compare by value.
	 */
	private static Integer bancoCorrente;
	static boolean webservice;
	public static String message = "";

	/***************************************************************************
	 * Conecta ao banco de Dados e realiza inicializacoes
	 * 
	 * @return
	 **************************************************************************/
	public Connection conectar() {
		try {
			// Setup runs only when no connection exists, so the driver load and USE HIDRO happen
			// once per connection.
			if (con == null) {
			
				//Da o inicio ao objeto da conexao carregando o driver de conexao
				Class.forName(driver);
				
				//Enquanto a conexao nao for estabelecida
				while (con == null) {
					// Outside SQL Server a failure is printed and retried with no delay or limit,
					// so this blocks until the database opens.
					try {	
						// Realizando conexao								
						con = DriverManager.getConnection(url, user, pass);
					} catch (Exception e) {
						//Fora do SQL Server tenta conectar novamente
						if (bancoCorrente != IConstantesCon.SQLSERVER)
							System.out.println("ACCESS - " + e.toString());
						else {
							if (e.getMessage().contains("Unknown server host name"))
								message = "(Falha na Rede)";
							else if (e.getMessage().contains(
									"Native SSPI library not loaded"))
								message = "(Falta DLL)";
							else
								message = "(N\u00e3o foi poss\u00edvel Conectar!)";
							// SQL Server gives up after one attempt. message keeps the reason for
							// the caller, and con stays null.
							break;
						}
					}

				}
				// This runs on every new SQL Server connection, so the session switches to HIDRO
				// even when the six-argument iniciarBanco named another database.
				if (con != null && bancoCorrente == IConstantesCon.SQLSERVER) {
					// Seleciona o banco HIDRO
					PreparedStatement usarBanco = con
							.prepareStatement("USE HIDRO");
					usarBanco.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			message = "(N\u00e3o foi poss\u00edvel Conectar!)";
			if (con != null) {
				try {
					con.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				con = null;
			}
		}

		// Every caller gets the same static connection. Null means setup failed, and message
		// then holds the reason.
		return con;
	}

	/***************************************************************************
	 * Desconecta banco de dados
	 **************************************************************************/
	public synchronized void desconectar() {
		try {
			// con is cleared only after close succeeds. If close throws, conectar keeps returning
			// the old connection.
			con.close();
			con = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * Metodo que recebe como parametros o banco que o sistema vai fazer uso e
	 * seus parametros de conexão configurando a connection para ser estabelecida. Retorna
	 * um true se estabeleceu a conexao, false caso nao a tenha estabelecida.
	 * 
	 * @param banco
	 * @param path
	 * @param usuario
	 * @param senha
	 * @param instance
	 * @return
	 **************************************************************************/
	public boolean iniciarBanco(Integer banco, String path, String usuario,
			String senha, String instance) {

		// This local, not the static field of the same name, decides the early return below.
		boolean webservice = false;

		// A null banco throws here, before the try. Unknown codes match no case and leave url,
		// driver and bancoCorrente from the previous call.
		switch (banco) {

		//Se for ACCESS
		case IConstantesCon.ACCESS:
			//configura para iniciar sua conexao especifica

			//Se a versao do java for maior ou igual a 1.8
			if (!System.getProperty("java.version").startsWith("1.")
					|| Double.parseDouble(System.getProperty("java.version")
					.substring(0, 3)) >= 1.8) {

				//Usa um driver especifico sem ponte com o ODBC
				url = "jdbc:ucanaccess://" + path.trim() + ";memory=false";
				// Versions not starting with "1." (such as "11.0.2" or "17") use UCanAccess. Otherwise
				// the first three characters decide: "1.8.0_202" gives 1.8 and uses UCanAccess,
				// "1.7.0_80" gives 1.7 and uses ODBC.
				driver = "net.ucanaccess.jdbc.UcanaccessDriver";
			}

			//Se for anterior a 1.8
			else {

				//Utliza o ODBC para realizar a conexao com o banco de dados ACCESS
				if (System.getProperty("sun.arch.data.model").equals("64")) {
					url = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ="
							+ path + ";DriverID=22;READONLY=true}";
				} else if (System.getProperty("sun.arch.data.model").equals(
						"32")) {
					url = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ="
							+ path + ";DriverID=22;READONLY=true}";
				}

				//Usa driver padrao
				driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			}

			bancoCorrente = IConstantesCon.ACCESS;
			break;

		//Banco Corporativo - SQLSERVER
		case IConstantesCon.SQLSERVER:

			url = "jdbc:jtds:sqlserver://" + path + ";instance=" + instance
					+ ";database=Hidro";
			driver = "net.sourceforge.jtds.jdbc.Driver";
			bancoCorrente = IConstantesCon.SQLSERVER;

			break;

		case IConstantesCon.WSHIDROTELEMETRIA:
			webservice = true;
			bancoCorrente = IConstantesCon.WSHIDROTELEMETRIA;
			break;

		}

		baseDados = path;
		user = usuario;
		pass = senha;

		try {
			//Se for web service
			if (webservice) {

				// Web service mode reports success without opening a connection.
				return true;
			}
			//Se nao for testa a conexao
			else {
				// Success here means conectar returned a connection. For SQL Server, a failure
				// leaves the reason in message.
				if (conectar() == null)
					return false;
			}

		} catch (Exception e) {

			return false;
		}

		return true;

	}

	/***************************************************************************
	 * Metodo que recebe como parametros o banco que o sistema vai fazer uso e
	 * seus parametros de conexão configurando a connection para ser estabelecida. Retorna
	 * um true se estabeleceu a conexao, false caso nao a tenha estabelecida.
	 * 
	 * OBS.: Comparado ao metodo iniciarBanco(Integer banco, String path,
	 * String usuario,
	 * String senha, String instance) este metodo tem o diferencial de incluir o
	 * parametro database
	 * 
	 * @param banco
	 * @param path
	 * @param usuario
	 * @param senha
	 * @param instance
	 * @param database
	 * @return
	 **************************************************************************/
	public boolean iniciarBanco(Integer banco, String path, String usuario,
			String senha, String instance, String database) {

		boolean webservice = false;

		switch (banco) {

		//Se for ACCESS
		case IConstantesCon.ACCESS:
			//configura para iniciar sua conexao especifica

			//Se a versao do java for maior ou igual a 1.8
			if (!System.getProperty("java.version").startsWith("1.")
					|| Double.parseDouble(System.getProperty("java.version")
					.substring(0, 3)) >= 1.8) {

				//Usa um driver especifico sem ponte com o ODBC
				url = "jdbc:ucanaccess://" + path.trim() + ";memory=false";
				driver = "net.ucanaccess.jdbc.UcanaccessDriver";
			}

			//Se for anterior a 1.8
			else {

				//Utliza o ODBC para realizar a conexao com o banco de dados ACCESS
				if (System.getProperty("sun.arch.data.model").equals("64")) {
					url = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ="
							+ path + ";DriverID=22;READONLY=true}";
				} else if (System.getProperty("sun.arch.data.model").equals(
						"32")) {
					url = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ="
							+ path + ";DriverID=22;READONLY=true}";
				}

				//Usa driver padrao
				driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			}

			bancoCorrente = IConstantesCon.ACCESS;
			break;

		case IConstantesCon.SQLSERVER:

			url = "jdbc:jtds:sqlserver://" + path + ";instance=" + instance
					+ ";database=" + database + "";
			driver = "net.sourceforge.jtds.jdbc.Driver";
			bancoCorrente = IConstantesCon.SQLSERVER;
			break;

		case IConstantesCon.WSHIDROTELEMETRIA:
			webservice = true;
			bancoCorrente = IConstantesCon.WSHIDROTELEMETRIA;
			break;
		case IConstantesCon.BDCORPORATIVO_WSTELEMETRIA:
			url = "jdbc:jtds:sqlserver://" + path + ";instance=" + instance
					+ ";database=" + database + "";
			driver = "net.sourceforge.jtds.jdbc.Driver";
			bancoCorrente = IConstantesCon.BDCORPORATIVO_WSTELEMETRIA;
			// This mode stores a SQL Server URL but returns without connecting. A later conectar
			// treats it as non-SQL Server, so it retries on failure and skips USE HIDRO.
			webservice = true;
			break;

		}

		baseDados = path;
		user = usuario;
		pass = senha;
		// The name is qualified because the parameter hides the static field.
		Conexao.database = database;

		try {
			//Se for web service
			if (webservice) {

				return true;
			}
			//Se nao for testa a conexao
			else {
				if (conectar() == null)
					return false;
			}

		} catch (Exception e) {

			return false;
		}

		return true;

	}

	public static String getBaseDados() {
		return baseDados;
	}

	public static Integer getBancoCorrente() {
		return bancoCorrente;
	}

	public void setBancoCorrente(Integer bancoCorrente) {
		Conexao.bancoCorrente = bancoCorrente;
	}
}
