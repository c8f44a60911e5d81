/*
 * Solves A x = B by successive over-relaxation in a Swing window. The user loads an n x (n+1)
 * augmented table with Cargar matriz, edits it, then gives Xo, w, tolerance, iteration cap and
 * decimals, and Calcular runs sweeps until the largest correction is at most the tolerance. The
 * field N links the two buttons: loadMatrix sets it, and the calculation refuses to run while it
 * is 0, reading the matrix back from the table in jspResult1. Each sweep copies the iterate into
 * X2 and then updates X1 in place; readIterate chooses which of the two the sums read, which is
 * how JacobiRelaxation turns the sweep into relaxed Jacobi. On convergence, one row per sweep
 * (values, per-component changes and largest change) is shown in jspResult2; on reaching the cap
 * only a message is shown.
 */
package rallano.numerico1;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;
import rallano.utils.RXTable;

public class SOR extends Exercise
{
    /**
     * Order of the loaded system. It is 0 until Cargar matriz is used, then whatever loadMatrix
     * returns, which can be zero or negative when the typed n was rejected.
     */
    private int N;
    private JButton btnCalculate;
    private JButton btnLoadTable;
    /**
     * Protected, like txtW, so a subclass can retitle the window and change defaults after this
     * constructor has built it, as JacobiRelaxation does.
     */
    protected JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Holds the editable [A:B] table that Calcular reads back; jspResult2 shows the iteration
     * table.
     */
    private JScrollPane jspResult1;
    private JScrollPane jspResult2;
    private JTextField txtDecimals;
    private JTextField txtIterations;
    private JTextField txtN;
    private JTextField txtTolerance;
    protected JTextField txtW;
    private JTextField txtX0;
    public SOR(String chapter, String set, String exercise, String incise)
    {
        super(chapter, set, exercise, incise);
        initComponents();
        // N starts at 0, so Calcular asks for the matrix until a table has been loaded.
        N=0;
    }
    public SOR()
    {
        super("", "", "", "");
        initComponents();
        N=0;
    }
    private void initComponents()
    {
        jLabel1=new JLabel();
        jLabel2=new JLabel();
        jspResult1=new JScrollPane();
        jLabel3=new JLabel();
        jLabel6=new JLabel();
        txtIterations=new JTextField();
        txtN=new JTextField();
        btnCalculate=new JButton();
        jLabel7=new JLabel();
        jLabel10=new JLabel();
        txtDecimals=new JTextField();
        btnLoadTable=new JButton();
        jLabel4=new JLabel();
        jspResult2=new JScrollPane();
        jLabel8=new JLabel();
        jLabel11=new JLabel();
        txtTolerance=new JTextField();
        jLabel9=new JLabel();
        txtX0=new JTextField();
        jLabel12=new JLabel();
        txtW=new JTextField();
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        jLabel1.setText("M\u00e9todo de Gauss-Seidel con relajaci\u00f3n (SOR)");
        jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel2.setText("Para encontrar la soluci\u00f3n a A * X = B dada una aproximaci\u00f3n inicial Xo.");
        jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel3.setText("n:");
        jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel6.setText("No. decimales:");
        txtIterations.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtIterations.setText("25");
        txtN.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtN.setText("4");
        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
        btnCalculate.setText("Calcular");
        btnCalculate.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCalculateActionPerformed(evt);
            }
        });
        jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel7.setText("Tabla de datos:");
        jLabel10.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel10.setText("Max. de iteraciones:");
        txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtDecimals.setText("9");
        btnLoadTable.setFont(new Font("Consolas", Font.PLAIN, 14));
        btnLoadTable.setText("Cargar matriz");
        btnLoadTable.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnLoadTableActionPerformed(evt);
            }
        });
        jLabel4.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel4.setText("Matriz de argumento de entrada [A:B] (aumentada) como matriz A.");
        jLabel8.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel8.setText("Respuesta:");
        jLabel11.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel11.setText("Tolerancia:");
        txtTolerance.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtTolerance.setText("0.001");
        jLabel9.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel9.setText("Xo (separado por comas):");
        txtX0.setFont(new Font("Consolas", Font.PLAIN, 14));
        // Four zeros match the default n of 4 and the sample system loaded for it.
        txtX0.setText("0,0,0,0");
        jLabel12.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel12.setText("Omega (w):");
        txtW.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtW.setText("1.25");
        GroupLayout layout=new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(20,20,20).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING,false).addGroup(layout.createSequentialGroup().addComponent(jLabel3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtN,GroupLayout.PREFERRED_SIZE,37,GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE).addComponent(btnLoadTable)).addComponent(jLabel7,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))).addGroup(GroupLayout.Alignment.TRAILING,layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel9,GroupLayout.Alignment.TRAILING,GroupLayout.PREFERRED_SIZE,200,GroupLayout.PREFERRED_SIZE).addComponent(txtX0,GroupLayout.Alignment.TRAILING,GroupLayout.PREFERRED_SIZE,200,GroupLayout.PREFERRED_SIZE)))).addGroup(layout.createSequentialGroup().addGap(20,20,20).addComponent(jspResult1,GroupLayout.PREFERRED_SIZE,407,GroupLayout.PREFERRED_SIZE))).addGap(18,18,18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel8).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE).addComponent(jLabel6).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtDecimals,GroupLayout.PREFERRED_SIZE,75,GroupLayout.PREFERRED_SIZE)).addComponent(jspResult2,GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.TRAILING,layout.createSequentialGroup().addComponent(jLabel12).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtW,GroupLayout.PREFERRED_SIZE,75,GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE).addComponent(jLabel11).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtTolerance,GroupLayout.PREFERRED_SIZE,75,GroupLayout.PREFERRED_SIZE).addGap(36,36,36).addComponent(jLabel10).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtIterations,GroupLayout.PREFERRED_SIZE,75,GroupLayout.PREFERRED_SIZE)).addGroup(GroupLayout.Alignment.TRAILING,layout.createSequentialGroup().addComponent(btnCalculate,GroupLayout.PREFERRED_SIZE,259,GroupLayout.PREFERRED_SIZE).addGap(79,79,79)))).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addGap(0,0,Short.MAX_VALUE))).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING,layout.createSequentialGroup().addGap(0,0,Short.MAX_VALUE).addComponent(jLabel1).addGap(94,94,94)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addGap(29,29,29).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2).addComponent(jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtW,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).addComponent(jLabel12)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel3).addComponent(txtN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).addComponent(btnLoadTable))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel7).addComponent(jLabel8)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jspResult1)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtTolerance,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).addComponent(jLabel11)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(txtIterations,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).addComponent(jLabel10))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel6).addComponent(txtDecimals,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jspResult2,GroupLayout.DEFAULT_SIZE,271,Short.MAX_VALUE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel9).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(txtX0,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)).addComponent(btnCalculate)).addGap(18,18,18)));
        pack();
    }
    private void btnCalculateActionPerformed(ActionEvent evt)
    {
        // N is 0 until a table has been loaded, or after a rejected n of 0. This also keeps
        // getComponent(0) below from running on an empty viewport.
        if(N!=0)
        {
            // Minimum and maximum fraction digits are set to the same value, so every cell shows
            // exactly that many digits; with 9, 0.3125 prints as 0.312500000.
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            try
            {
                // Fixed room for 10 unknowns, with A holding one extra column for B; the range
                // check below keeps N within it.
                double[][]A=new double[10][11];
                double[]X1=new double[10];
                double[]X2=new double[10];
                int NN=Integer.parseInt(txtIterations.getText());
                double TOL=ParserUtils.parseExp(txtTolerance.getText());
                double W=ParserUtils.parseExp(txtW.getText());
                boolean OK=true;
                if(N<0||N>10)
                    throw new NumberFormatException("N debe ser positivo y menor a 11. \n");
                // A JViewport holds a single view, so component 0 is the table added by the latest
                // load, including any edits typed into its cells.
                TableModel model=((JTable)jspResult1.getViewport().getComponent(0)).getModel();
                for(int i=0;i<N;i++)
                {
                    for(int j=0;j<N+1;j++)
                        A[i][j]=Double.valueOf(model.getValueAt(i,j).toString());
                }
                // Xo fills X1 from index 0; components not given stay 0, and components past N are
                // never read by the sweep.
                String[]aux=txtX0.getText().split(",");
                for(int i=0;i<aux.length;i++)
                    X1[i]=Double.valueOf(aux[i].trim());
                // Runs only after the matrix and Xo have parsed, so errors in those are reported
                // first.
                if(inputCheck(NN,TOL))
                {
                    int K=1;
                    LinkedList<String[]>res=new LinkedList<>();
                    OK=false;
                    while(!OK&&K<=NN)
                    {
                        // X2 keeps the previous iterate, both for the Jacobi choice of readIterate
                        // and for the per-component change columns; only the first N entries are
                        // copied or used.
                        System.arraycopy(X1,0,X2,0,N);
                        double ERR=0.0;
                        for(int I=1;I<=N;I++)
                        {
                            // relaxed correction for component I, applied in place
                            double S=0.0;
                            for(int J=1;J<=N;J++)
                                S-=A[I-1][J-1]*readIterate(X1,X2)[J-1];
                            // Worked case on the 4x4 sample, Xo = 0, w = 1.25, Gauss-Seidel
                            // reading: I = 1 gives S = 1.25*0.25 = 0.3125. I = 3 then reads the
                            // new x1, giving 1.25*(0.75 - 0.25*0.3125) = 0.83984375.
                            S=W*(S+A[I-1][N])/A[I-1][I-1];
                            // ERR ends as the largest |S| of the sweep, the infinity norm of the
                            // change between iterates. In the sample's first sweep it is
                            // 0.95703125, reached at I = 4.
                            if(Math.abs(S)>ERR)
                                ERR=Math.abs(S);
                            X1[I-1]=X1[I-1]+S;
                        }
                        // Row layout is the sweep number, the N components, the N absolute changes
                        // (each equal to that component's |S|), and ERR; n = 4 gives 10 columns.
                        String[]row=new String[2*N+2];
                        row[0]=" "+K;
                        for(int i=0;i<N;i++)
                            row[i+1]=" "+ParserUtils.formatter.format(X1[i]);
                        for(int i=N;i<2*N;i++)
                            row[i+1]=" "+ParserUtils.formatter.format(Math.abs(X2[i-N]-X1[i-N]));
                        row[2*N+1]=" "+ParserUtils.formatter.format(ERR);
                        res.add(row);
                        // A sweep with ERR equal to TOL also stops, leaving K as the number of
                        // sweeps done. A failing sweep increments K, so the loop ends after NN
                        // sweeps at most.
                        if(ERR<=TOL)
                            OK=true;
                        else
                            K+=1;
                    }
                    // Without convergence the collected rows are dropped, and jspResult2 keeps
                    // whatever table it showed before.
                    if(!OK)
                        JOptionPane.showMessageDialog(this,"Se alcanz\u00f3 el numero maximo de iteraciones.","Error",JOptionPane.ERROR_MESSAGE);
                    else
                    {
                        int columns=2*N+2;
                        // Copies the list into the rectangular array JTable needs; every row has
                        // exactly 2N+2 cells.
                        String[][]result=new String[res.size()][columns];
                        for(int i=0;i<res.size();i++)
                        {
                            for(int j=0;j<columns;j++)
                                result[i][j]=res.get(i)[j];
                        }
                        // Headers follow the row layout: n, x1..xN, Ex1..ExN for the changes, then
                        // Error.
                        String[]h=new String[2*N+2];
                        h[0]="n";
                        for(int i=1;i<N+1;i++)
                            h[i]="x"+i;
                        for(int i=N+1;i<2*N+1;i++)
                            h[i]="Ex"+(i-N);
                        h[2*N+1]="Error";
                        JTable table=new JTable(result,h);
                        table.setFont(new Font("Consolas", Font.PLAIN, 12));
                        // Adding to the viewport replaces the previous result table.
                        jspResult2.getViewport().add(table);
                    }
                }
            }
            catch(NumberFormatException e)
            {
                JOptionPane.showMessageDialog(this,e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
            }
        }
        else
            JOptionPane.showMessageDialog(this, "Debe cargar la matriz aumentada primero.","Error",JOptionPane.ERROR_MESSAGE);
    }
    private void btnLoadTableActionPerformed(ActionEvent evt)
    {
        // The returned value replaces N even when the load was rejected. A rejected 0 makes
        // Calcular ask for the matrix again; a negative n makes it report the range message
        // instead.
        N=loadMatrix(this,txtN,jspResult1,N);
    }
    /**
     * Loads the n x (n+1) [A:B] table (the 4x4 sample for n = 4) into jspResult1 and returns the
     * new n, or N when txtN holds no integer. GuassianElimination and LUFactorization use it too.
     */
    static int loadMatrix(Component parent,JTextField txtN,JScrollPane jspResult1,int N)
    {
        try
        {
            // Assigned before the range check. A non-integer leaves the caller's N in place, while
            // an integer below 1 is still returned after its message is shown.
            N=Integer.parseInt(txtN.getText());
            if(N<1)
                throw new NumberFormatException("El grado del polinomio debe ser mayor a 0");
            String[][]result=new String[N][N+1];
            for(int i=0;i<N;i++)
            {
                for(int j=0;j<N+1;j++)
                    result[i][j]="";
            }
            // The sample system replaces the blank table only for n = 4; other sizes start with
            // empty cells, which must be filled before Calcular can parse them.
            if(N==4)
            {
                result=new String[][]
                {
                    {"1","0","0.25","0.25","0.25"},
                    {"0","1","0","0.25","0.5"},
                    {"0.25","0","1","0","0.75"},
                    {"0.25","0.25","0","1","1.0"}
                };
            }
            String[]h=new String[N+1];
            for(int i=0;i<N;i++)
                h[i]="<html>A<sub>i,"+i+"</sub></html>";
            h[N]="B";
            RXTable table=new RXTable(result,h)
            {
                // Widens a column to fit each cell as it is rendered and never narrows it, so long
                // entries stay readable. AUTO_RESIZE_OFF below keeps those widths instead of
                // squeezing the columns into the viewport.
                public Component prepareRenderer(TableCellRenderer renderer,int row,int column)
                {
                    Component component=super.prepareRenderer(renderer,row,column);
                    int rendererWidth=component.getPreferredSize().width;
                    TableColumn tableColumn=getColumnModel().getColumn(column);
                    tableColumn.setPreferredWidth(Math.max(rendererWidth+getIntercellSpacing().width,tableColumn.getPreferredWidth()));
                    return component;
                }
            };
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.setSelectAllForEdit(true);
            table.setColumnSelectionAllowed(false);
            table.setRowSelectionAllowed(false);
            table.setCellSelectionEnabled(true);
            table.setFont(new Font("Consolas", Font.PLAIN, 12));
            jspResult1.getViewport().add(table);
        }
        catch(NumberFormatException e)
        {
            JOptionPane.showMessageDialog(parent,e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
        }
        return N;
    }
    /**
     * The iterate a sweep reads x_j from: Gauss-Seidel reads X1, already updated for the rows
     * before I; JacobiRelaxation reads X2, the previous iterate.
     */
    protected double[] readIterate(double[]X1,double[]X2)
    {
        return X1;
    }
    /**
     * Checks the iteration cap before the tolerance. The first failing check shows its message and
     * returns false, which ends the calculation without touching the result table.
     */
    public boolean inputCheck(int NN,double TOL)
    {
        if(NN<=0)
        {
            JOptionPane.showMessageDialog(this,"El numero de iteraciones debe ser entero positivo.\n","Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if(TOL<=0.0)
        {
            JOptionPane.showMessageDialog(this,"Tolerancia debe ser positiva.\n","Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    public static void main(String args[])
    {
        try
        {
            // Uses Nimbus when it is installed. Otherwise, or when setting it fails (the failure
            // is logged), the default look and feel stays.
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch(ClassNotFoundException ex)
        {
            Logger.getLogger(SOR.class.getName()).log(Level.SEVERE,null,ex);
        }
        catch(InstantiationException ex)
        {
            Logger.getLogger(SOR.class.getName()).log(Level.SEVERE,null,ex);
        }
        catch(IllegalAccessException ex)
        {
            Logger.getLogger(SOR.class.getName()).log(Level.SEVERE,null,ex);
        }
        catch(UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(SOR.class.getName()).log(Level.SEVERE,null,ex);
        }
        // The window is built and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new SOR().setVisible(true);
            }
        });
    }
}
