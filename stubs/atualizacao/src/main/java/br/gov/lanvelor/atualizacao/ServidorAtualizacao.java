package br.gov.lanvelor.atualizacao;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update server the updater (003 sgh.geinf.view.TelaPrincipal) downloads from:
 * serves the files of one folder over HTTP on 127.0.0.1. A file is sent as it is (the version
 * file, versaoSiADH=..., the jar, each library); a folder (lib/) is sent as its listing, one file
 * name a line, since the updater takes the last word of each line as a name to download.
 *
 * Usage: java br.gov.lanvelor.atualizacao.ServidorAtualizacao pasta [porta]
 */
public class ServidorAtualizacao {

    public static void main(String[] args) throws IOException {
        File pasta = new File(args.length > 0 ? args[0] : ".").getCanonicalFile();
        int porta = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        iniciar(pasta, porta);
        System.out.println("Servidor de atualização: http://127.0.0.1:" + porta + "/ -> " + pasta);
    }

    /** Starts serving pasta on 127.0.0.1:porta; stop it with stop(0). */
    public static HttpServer iniciar(File pasta, int porta) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/", troca -> responder(pasta.getCanonicalFile(), troca));
        servidor.start();
        return servidor;
    }

    private static void responder(File pasta, HttpExchange troca) throws IOException {
        File arquivo = new File(pasta, troca.getRequestURI().getPath()).getCanonicalFile();
        byte[] corpo = null;
        if (arquivo.toPath().startsWith(pasta.toPath())) {
            if (arquivo.isDirectory()) {
                StringBuilder lista = new StringBuilder();
                for (File f : arquivo.listFiles()) {
                    if (f.isFile()) {
                        lista.append(f.getName()).append("\n");
                    }
                }
                corpo = lista.toString().getBytes(StandardCharsets.UTF_8);
            } else if (arquivo.isFile()) {
                corpo = Files.readAllBytes(arquivo.toPath());
            }
        }
        if (corpo == null) {
            troca.sendResponseHeaders(404, -1);
        } else {
            troca.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(corpo);
            }
        }
        troca.close();
    }
}
