/*
 * Checks whether a newer SIADH build is published, optionally downloads it, and then launches
 * SIADH in a separate process from a small Swing window. The constructor calls version(), which
 * saves the published version file as config/server.properties and compares it with the local
 * client version; it then either launches SIADH at once or shows both versions with update
 * buttons. The "Atualizar Agora" button starts a thread whose run() calls executeUpdate. That
 * downloads the application jar, the version file and selected files under lib while advancing the
 * shared static progress bar. Every launch goes through initSiADH2, which starts the jar and ends
 * this process when the start succeeds.
 */
package br.gov.lanvelor.sgh.geinf.view;

import br.gov.lanvelor.sgh.geinf.bundle.Bundle;
import br.gov.lanvelor.sgh.geinf.properties.Propriedades;
import br.gov.lanvelor.sgh.geinf.view.utils.IConstantes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Implements Runnable so the frame itself is the task handed to the update thread created by the
 * "Atualizar Agora" button.
 */
public class TelaPrincipal extends javax.swing.JFrame implements Runnable {

    /**
     * Addresses are copied from IConstantes for each instance. Library file addresses are built by
     * plain concatenation URL_DIR_LIB + name, so no separator is added between the directory
     * address and the file name.
     */
    private String URL_VERSAO_SIADH = IConstantes.URL_VERSAO_SiADH;
    private String URL_JAR_SIADH = IConstantes.URL_JAR_SiADH;   
    private String URL_DIR_LIB = IConstantes.URL_DIR_LIB;
    /**
     * Filled by version() from the server and client bundles. The constructor shows them only when
     * version() returned true; otherwise they may still be null.
     */
    private String vServer, vCliente;
    
    /**
     * Creates the update form; starts SIADH directly when no update is pending.
     */
    public TelaPrincipal() {
        // Components must exist before version() runs, because its result updates the labels and
        // the Concluído button.
        initComponents();
        
        
        URL url = this.getClass().getResource("/br/gov/lanvelor/sgh/geinf/images/iconeSiadh.jpg");

        Image imagemTitulo = Toolkit.getDefaultToolkit().getImage(url);

        this.setIconImage(imagemTitulo);
        
        
        // Fallback only: version() catches its own exceptions, and on failure it launches SIADH
        // itself.
        try {
            boolean desatualizado = version();
            if (!desatualizado) {                
                initSiADH2();               
            } else {
                // Concluído stays disabled until executeUpdate completes without an IOException.
                // The label that starts as "2.0.0" is replaced by the server version as new and
                // the client version as current.
                jbConcluido.setEnabled(false);
                jlNova.setText(vServer);
                jlAtual.setText(vCliente);
            }
        } catch (Exception e) {
            initSiADH2();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jbDepois = new javax.swing.JButton();
        jbAgora = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jlVersaoNova = new javax.swing.JLabel();
        jlNova = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jlVersaoAtual = new javax.swing.JLabel();
        jlAtual = new javax.swing.JLabel();
        jlMensagem2 = new javax.swing.JLabel();
        jlMensagem1 = new javax.swing.JLabel();
        jlLogo = new javax.swing.JLabel();
        jbConcluido = new javax.swing.JButton();

        // Closing only disposes the frame; main adds a listener that ends the process when the
        // window is closed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Atualização SIADH 2.0");
        setResizable(false);

        jPanel4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // pbExportando is a static field initialised when the class loads, so it already exists
        // here even though this method does not create it.
        pbExportando.setBackground(new Color(255, 255, 255));
        pbExportando.setStringPainted(true);

        jbDepois.setText("Atualizar Depois");
        jbDepois.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbDepoisActionPerformed(evt);
            }
        });

        jbAgora.setText("Atualizar Agora");
        jbAgora.setPreferredSize(new java.awt.Dimension(111, 23));
        jbAgora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAgoraActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jPanel2.setBorder(BorderFactory.createBevelBorder(1));

        jlVersaoNova.setFont(new Font("Tahoma", 1, 11));
        jlVersaoNova.setForeground(new Color(255, 0, 0));
        jlVersaoNova.setText("Nova Versão:");

        jlNova.setFont(new Font("Tahoma", 1, 11));
        jlNova.setForeground(new Color(255, 0, 0));
        jlNova.setText("2.0.0");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlVersaoNova)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlNova)
                .addContainerGap(-1, 32767))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlNova)
                    .addComponent(jlVersaoNova))
                .addContainerGap(-1, 32767))
        );

        jPanel3.setBorder(BorderFactory.createBevelBorder(1));

        jlVersaoAtual.setFont(new Font("Tahoma", 1, 11));
        jlVersaoAtual.setText("Versão Atual:");

        jlAtual.setFont(new Font("Tahoma", 1, 11));
        jlAtual.setText("2.0.0");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(-1, 32767)
                .addComponent(jlVersaoAtual)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlAtual)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlAtual)
                    .addComponent(jlVersaoAtual))
                .addContainerGap(-1, 32767))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(110, 110, 110)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(126, 32767))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, -1, 32767)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jlMensagem2.setFont(new Font("Tahoma", 0, 12));
        jlMensagem2.setHorizontalAlignment(SwingConstants.CENTER);
        jlMensagem2.setText("Deseja atualizar agora ?");

        jlMensagem1.setFont(new Font("Tahoma", 0, 12));
        jlMensagem1.setHorizontalAlignment(SwingConstants.CENTER);
        jlMensagem1.setText("Uma nova atualização do SIADH está disponível!");

        jlLogo.setHorizontalAlignment(SwingConstants.CENTER);
        jlLogo.setIcon(new ImageIcon(this.getClass().getResource("/br/gov/lanvelor/sgh/geinf/images/LogoANA.jpg"))); // NOI18N
        jlLogo.setToolTipText("");

        jbConcluido.setText("Concluído");
        jbConcluido.setPreferredSize(new java.awt.Dimension(111, 23));
        jbConcluido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbConcluidoActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jlLogo, GroupLayout.DEFAULT_SIZE, 520, 32767))
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jlMensagem1, GroupLayout.Alignment.LEADING, -1, 520, 32767)
                            .addComponent(jlMensagem2, GroupLayout.Alignment.LEADING, -1, 520, 32767)
                            .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, -1, 32767)
                            .addGroup(jPanel4Layout.createSequentialGroup()
                                .addComponent(jbAgora, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jbDepois, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jbConcluido, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(pbExportando, GroupLayout.DEFAULT_SIZE, 520, 32767)))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlLogo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlMensagem1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlMensagem2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, 32767)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbAgora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbConcluido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbDepois))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pbExportando, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(123, 123, 123)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1))
        );
        Dimension screenSize =
                    Toolkit.getDefaultToolkit().getScreenSize();
                // Centres a fixed 550x312 window, e.g. on a 1920x1080 screen x = (1920-550)/2 =
                // 685 and y = (1080-312)/2 = 384.
                setBounds((screenSize.width - 550) / 2, (screenSize.height - 312) / 2, 550, 312);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Launches the installed SIADH without updating; the process ends if the launch starts.
     */
    private void jbDepoisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbDepoisActionPerformed
        initSiADH2();
    }//GEN-LAST:event_jbDepoisActionPerformed

    /**
     * Runs the downloads off the event thread so the window stays responsive. Each click starts a
     * new thread, and executeUpdate disables both update buttons as one of its first steps.
     */
    private void jbAgoraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbAgoraActionPerformed
        Thread threadLocal = new Thread(this, "update");
        threadLocal.start();
    }//GEN-LAST:event_jbAgoraActionPerformed

    /**
     * Enabled only after a completed update, so this launches the freshly downloaded jar.
     */
    private void jbConcluidoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbConcluidoActionPerformed        
        initSiADH2();
    }//GEN-LAST:event_jbConcluidoActionPerformed
    
    /**
     * The frame is built on the event thread; if no update is pending, the constructor may end the
     * process before the window is ever shown.
     */
    public static void main(String args[]) {        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                TelaPrincipal dialog = new TelaPrincipal();
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Returns true only when the server version number is greater than the client's. On any
     * exception, including an unknown host, it runs init() and then initSiADH2(). When that launch
     * succeeds, the process ends before false is returned.
     */
    private boolean version() {
        try {
            String path = new File(".").getCanonicalPath();
            FileOutputStream fos = null;
            // Opening the stream creates or truncates the file. If the open fails,
            // Propriedades.create("server") is called and the open is retried once; a second
            // failure goes to the outer catch.
            try {
                fos = new FileOutputStream(path + File.separator + "config" + File.separator + "server.properties");
            } catch (Exception ex) {
                new Propriedades().create("server");
                fos = new FileOutputStream(path + File.separator + "config" + File.separator + "server.properties");
            }
            URL urlLib = new URL(URL_VERSAO_SIADH);
            URLConnection con = urlLib.openConnection();
            BufferedInputStream buf = new BufferedInputStream(con.getInputStream());
            int i = 0;
            byte[] bytesIn = new byte[1024];
            // read returns -1 at the end of the stream, and a non-empty buffer never yields 0, so
            // each pass writes exactly the bytes just read.
            while ((i = buf.read(bytesIn)) >= 0) {
                fos.write(bytesIn, 0, i);
            }
            buf.close();
            fos.close();
            // Read only after the streams are closed, so the whole download is on disk before the
            // bundles are consulted.
            this.vServer = new Bundle(Bundle.SERVER).getValue("versaoSiADH");
            this.vCliente = new Bundle(Bundle.CLIENT).getValue("versaoSiADH");

            // Dots are removed and the rest parsed as a number. For example, server "2.0.1"
            // becomes 201 and client "2.0.0" becomes 200; since 200 < 201, true is returned. A
            // non-numeric string throws NumberFormatException, which the general catch handles.
            double serverS = Double.parseDouble(this.vServer.replaceAll("[.]", ""));
            double clienteS = Double.parseDouble(this.vCliente.replaceAll("[.]", ""));
            if (clienteS >= serverS) {
                return false;
            } else {
                return true;
            }
        } catch (UnknownHostException u) {
            init();
            initSiADH2();
            return false;
        } catch (Exception e) {
            init();
            initSiADH2();
            return false;
        }
    }

    /**
     * Runs on the update thread. On an IOException it logs and stops, leaving the buttons disabled
     * and the waiting message shown.
     */
    private void executeUpdate() {
        int count = 0;
        // The bar runs from 0 to 58. count rises once before the jar download, once after it, and
        // once per listing line. Values past 58 are clamped by the Swing range model, so with a
        // long listing the bar simply stays full.
        setConfigurarProgressBar(count, 58);
        try {
            jlMensagem1.setText("");
            jlMensagem2.setText("Aguarde Atualizando Sistema...");
            jbAgora.setEnabled(false);
            jbDepois.setEnabled(false);
            // Canonical working directory; the relative jar name used by initSiADH2 resolves
            // against this same directory.
            String path = new File(".").getCanonicalPath();

            //Download do jar do SIADH            
            setPosicaoProgresBar(count++);
            // Written under the exact file name that initSiADH2 launches.
            FileOutputStream file_jar_siadh = new FileOutputStream(path + File.separator + "SIADH_2.0.jar");
            URL urlLib = new URL(URL_JAR_SIADH);
            URLConnection con = urlLib.openConnection();
            BufferedInputStream buf = new BufferedInputStream(con.getInputStream());
            int i = 0;
            byte[] bytesIn = new byte[1024];
            while ((i = buf.read(bytesIn)) >= 0) {
                file_jar_siadh.write(bytesIn, 0, i);
            }
            buf.close();
            file_jar_siadh.close();
            setPosicaoProgresBar(count++);

            //Download do client.properties do SIADH            
            FileOutputStream file_versao_siadh = new FileOutputStream(path + File.separator + "config" + File.separator + "client.properties");
            urlLib = new URL(URL_VERSAO_SIADH);
            con = urlLib.openConnection();
            buf = new BufferedInputStream(con.getInputStream());
            i = 0;
            bytesIn = new byte[1024];
            while ((i = buf.read(bytesIn)) >= 0) {
                file_versao_siadh.write(bytesIn, 0, i);
            }
            buf.close();
            file_versao_siadh.close();

            //Download dos arquivos da lib
            URL urlDirLib = new URL(URL_DIR_LIB);
            // The lib address is read as text, one line per entry.
            InputStreamReader isr = new InputStreamReader(urlDirLib.openStream());
            BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                setPosicaoProgresBar(count++);
                // Only the last space-separated token is used as the file name, e.g. "a b foo.jar"
                // gives "foo.jar".
                String[] prop = line.split(" ");
                String lib = prop[prop.length - 1];
                // Names that resolve outside lib, or to lib itself (an empty line, for example),
                // are skipped but still advance the progress count.
                if (!isInsideDir(path + File.separator + "lib", lib)) {
                    continue;
                }
                // Existing files are replaced only for the names matched in isDownload; missing
                // files are always fetched.
                if (isDownload(path, lib)) {
                    URL urlLibs = new URL(URL_DIR_LIB+lib);
                    con = urlLibs.openConnection();
                    buf = new BufferedInputStream(con.getInputStream());
                    // The target file is opened only after the connection stream is obtained, so a
                    // failed connection leaves the existing file untouched.
                    FileOutputStream file_lib = new FileOutputStream(new File(".").getCanonicalPath() + File.separator + "lib" + File.separator + lib);
                    i = 0;
                    bytesIn = new byte[1024];
                    while ((i = buf.read(bytesIn)) >= 0) {
                        file_lib.write(bytesIn, 0, i);
                    }
                    file_lib.close();
                }
            }
            reader.close();
            isr.close();
            // Reached only after every download has finished; it enables Concluído to launch the
            // new version.
            jbConcluido.setEnabled(true);
            jlMensagem2.setText("Atualização realizada com sucesso!");
        } catch (IOException ex) {
            Logger.getLogger(TelaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Compares canonical paths after resolving "..", "." and links. For example, with base
     * /app/lib, "x.jar" gives /app/lib/x.jar and passes. "../x.jar" gives /app/x.jar and fails. An
     * empty name resolves to /app/lib itself, which lacks the trailing separator, so it also
     * fails.
     */
    private static boolean isInsideDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        return target.getPath().startsWith(base.getPath() + File.separator);
    }

    /**
     * Returns true when lib/<name> does not exist, or when the name contains any of the listed
     * fragments. The contains checks are case-sensitive, so "controle" would not match "Controle".
     * Any other existing file is kept as is.
     */
    private boolean isDownload(String path, String lib) {
        File dir = new File(path + File.separator + "lib" + File.separator + lib);
        boolean download = false;
        if (!dir.exists()) {
            download = true;
        } else if (lib.contains("modelo")) {
            download = true;
        } else if (lib.contains("Controle")) {
            download = true;
        } else if (lib.contains("conexao")) {
            download = true;
        } else if (lib.contains("siadh-mapas")) {
            download = true;
        } else if (lib.contains("siadh-inventario")) {
            download = true;
        } else if (lib.contains("configurlbd")) {
            download = true;
        } else if (lib.contains("jackcess")) {
            download = true;
        } else if (lib.contains("commons-logging")) {
            download = true;
        } else if (lib.contains("commons-lang")) {
            download = true;
        } else if(lib.contains("hsqldb")) {
            download = true;
        }else if(lib.contains("ucanaccess")){
            download = true;
        }
        return download;
    }

    /**
     * exec tokenises the command on whitespace and resolves the relative jar name against the
     * working directory. System.exit runs only if exec did not throw; after an IOException the
     * method logs and returns, leaving this process running.
     */
    private void initSiADH2() {
        try {
            StringBuilder executar = new StringBuilder();
            executar.append("java -jar -Xmx1g SIADH_2.0.jar");
            Runtime.getRuntime().exec(executar.toString());
            System.exit(0);
        } catch (IOException ex) {
            Logger.getLogger(TelaPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs two netsh commands through cmd.exe that change Windows firewall FTP settings. exec
     * starts each command without waiting for it to finish, and any exception is discarded, so
     * callers always go on to initSiADH2.
     */
    private void init() {
        try {
            String cmdArray[] = new String[3];
            cmdArray[0] = "cmd.exe ";
            cmdArray[1] = "/C";
            cmdArray[2] = " netsh advfirewall set global StatefulFTP disable";
            Runtime.getRuntime().exec(cmdArray);
            cmdArray[2] = " netsh firewall set portopening ALL 21 FTP ENABLE ALL";
            Runtime.getRuntime().exec(cmdArray);
        } catch (Exception e) {
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JButton jbAgora;
    private JButton jbConcluido;
    private JButton jbDepois;
    private JLabel jlAtual;
    private JLabel jlLogo;
    private JLabel jlMensagem1;
    private JLabel jlMensagem2;
    private JLabel jlNova;
    private JLabel jlVersaoAtual;
    private JLabel jlVersaoNova;
    // End of variables declaration//GEN-END:variables
    private static final JProgressBar pbExportando = new JProgressBar();

    /**
     * Values outside the configured minimum and maximum are clamped by the bar's range model.
     */
    public static void setPosicaoProgresBar(int p) {
        pbExportando.setValue(p);
    }

    /**
     * Must be called before positions are set, as executeUpdate does, so that values are
     * interpreted against the intended range.
     */
    public static void setConfigurarProgressBar(int mn, int mx) {
        pbExportando.setMinimum(mn);
        pbExportando.setMaximum(mx);
    }

    /**
     * Entry point of the "update" thread started by jbAgoraActionPerformed.
     */
    @Override
    public void run() {
        executeUpdate();
    }
    
}
