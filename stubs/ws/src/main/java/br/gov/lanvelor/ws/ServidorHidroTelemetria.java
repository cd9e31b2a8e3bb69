package br.gov.lanvelor.ws;

import br.gov.lanvelor.geinf.conexao.Conexao;
import br.gov.lanvelor.geinf.util.IConstantesCon;
import br.gov.lanvelor.hidro.CriarBanco;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.ws.Endpoint;

/**
 * Stand-in for the server of the HidroTelemetriaWS web service: publishes HidroTelemetriaWSImpl on
 * this machine. Station data come from an Access station database opened as the program opens one
 * (Conexao, connection 1); telemetry from telemetria/horaria.txt.
 *
 * Settings (system properties):
 * hidrotelemetria.porta  port on 127.0.0.1 (default 8088);
 * hidro.banco            the .accdb to read; a missing file is created there with stubs/hidro's
 *                        CriarBanco (default: a fresh hidro-ws.accdb in the temporary folder);
 * hidrotelemetria.dados  a telemetry file in the format of telemetria/horaria.txt (default: that file).
 *
 * The client reaches it with -Dhidrotelemetria.wsdl=http://127.0.0.1:PORTA/ws-hidro-telemetria/HidroTelemetriaWS?wsdl
 */
public class ServidorHidroTelemetria {

    public static final String CAMINHO = "/ws-hidro-telemetria/HidroTelemetriaWS";

    public static void main(String[] args) throws Exception {
        int porta = Integer.parseInt(System.getProperty("hidrotelemetria.porta", "8088"));
        File arquivo = new File(System.getProperty("hidro.banco",
                new File(System.getProperty("java.io.tmpdir"), "hidro-ws.accdb").getPath()));
        if (System.getProperty("hidro.banco") == null || !arquivo.isFile()) {
            CriarBanco.criar(arquivo);
        }
        if (!new Conexao().iniciarBanco(IConstantesCon.ACCESS, arquivo.getAbsolutePath(), "", "", "")) {
            throw new IllegalStateException("Não foi possível abrir " + arquivo);
        }

        String dados = System.getProperty("hidrotelemetria.dados");
        TelemetriaHoraria telemetria;
        try (InputStream in = dados != null ? new FileInputStream(dados)
                : ServidorHidroTelemetria.class.getResourceAsStream("/telemetria/horaria.txt")) {
            telemetria = TelemetriaHoraria.carregar(new InputStreamReader(in, StandardCharsets.UTF_8));
        }

        String endereco = "http://127.0.0.1:" + porta + CAMINHO;
        Endpoint.publish(endereco, new HidroTelemetriaWSImpl(telemetria));
        System.out.println("HidroTelemetriaWS publicado em " + endereco + " (banco " + arquivo + ")");
        System.out.println("Cliente: -Dhidrotelemetria.wsdl=" + endereco + "?wsdl");
    }
}
