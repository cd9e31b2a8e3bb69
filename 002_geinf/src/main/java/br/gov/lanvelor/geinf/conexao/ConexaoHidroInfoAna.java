package br.gov.lanvelor.geinf.conexao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import br.gov.lanvelor.configurl.properties.LoadBundle;

/*******************************************************************************
 * Conexao com o banco de dados da telemetria (SQL Server: HORARIA, ESTACAO, ORIGEM), usada pelos
 * DAOs de telemetria quando o banco corrente nao e o web service. Driver, URL, usuario e senha vem
 * de lib/urlbd.properties (LoadBundle), chaves driver, url, usuario e senha.
 ******************************************************************************/
public class ConexaoHidroInfoAna {

	/***************************************************************************
	 * Abre uma nova conexao a cada chamada; quem chama a fecha (closeResources).
	 **************************************************************************/
	public static Connection getConexao() throws ClassNotFoundException, SQLException {
		LoadBundle bundle = new LoadBundle();
		Class.forName(bundle.getValor("driver"));
		return DriverManager.getConnection(bundle.getValor("url"), bundle.getValor("usuario"), bundle.getValor("senha"));
	}

	/***************************************************************************
	 * Fecha resultado, comando e conexao, nesta ordem. Nulos sao ignorados e uma falha ao fechar
	 * e registrada sem impedir os demais.
	 **************************************************************************/
	public static void closeResources(Connection con, PreparedStatement pst, ResultSet rs) {
		try {
			if (rs != null)
				rs.close();
		} catch (SQLException e) {
			Logger.getLogger(ConexaoHidroInfoAna.class.getName()).log(Level.WARNING, null, e);
		}
		try {
			if (pst != null)
				pst.close();
		} catch (SQLException e) {
			Logger.getLogger(ConexaoHidroInfoAna.class.getName()).log(Level.WARNING, null, e);
		}
		try {
			if (con != null)
				con.close();
		} catch (SQLException e) {
			Logger.getLogger(ConexaoHidroInfoAna.class.getName()).log(Level.WARNING, null, e);
		}
	}
}
