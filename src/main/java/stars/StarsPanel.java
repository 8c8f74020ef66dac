/*
 * Builds a Swing control panel around a StarPane canvas and turns button clicks and field edits
 * into calls on that canvas or writes to its public fields. The constructor lays out the widgets
 * with jbInit and then seeds the canvas with 50 stars at its centre. Start, Stop, Bang, + and -
 * all go through buttonevent, and every text field and checkbox goes through fieldevent. The star
 * counter at the bottom is refreshed only by changestars after adding or removing stars, so it
 * depends on reading starpane.stars directly.
 */
package stars;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class StarsPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton stopbutt = new JButton();
    JButton startbutt = new JButton();
    JButton bangbutt = new JButton();
    JButton addstarbutt = new JButton();
    JButton removestarbutt = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    Border border1;
    JPanel jPanel3 = new JPanel();
    JTextField forcefield = new JTextField();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField initvfield = new JTextField();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel jLabel3 = new JLabel();
    JTextField coolingfield = new JTextField();
    Border border2;
    /**
     * Number of stars that each + or - press adds or removes; it has no listener and is parsed
     * only when one of those buttons is pressed.
     */
    JTextField naddfield = new JTextField();
    JPanel jPanel4 = new JPanel();
    Border border3;
    /**
     * Read-only counter whose initial "50" matches the 50 stars the constructor adds, since
     * changestars is not called there.
     */
    JTextField nstars = new JTextField();
    JLabel jLabel4 = new JLabel();
    StarPane starpane = new StarPane();
    JLabel jLabel5 = new JLabel();
    JTextField forcepowerfield = new JTextField();
    JCheckBox fieldon = new JCheckBox();
    JCheckBox trailson = new JCheckBox();

    public StarsPanel() {
        try {
            // A failure in layout is printed and swallowed, so the stars are still added below.
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Each of the 50 seed stars is placed at the canvas centre as given by getCX and getCY at
        // this moment.
        for(int i = 0; i < 50; i++) {
            starpane.addStar(getCX(),getCY());
        }
    }
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
        border2 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
        border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(134, 134, 134),new Color(93, 93, 93));
        this.setLayout(borderLayout1);
        jPanel1.setLayout(flowLayout1);
        stopbutt.setActionCommand("Stop");
        stopbutt.setText("Stop");
        stopbutt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonevent(e);
            }
        });
        startbutt.setActionCommand("Start");
        startbutt.setText("Start");
        startbutt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonevent(e);
            }
        });
        starpane.setBackground(Color.black);
        starpane.setForeground(Color.white);
        bangbutt.setText("Bang");
        bangbutt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonevent(e);
            }
        });
        jPanel2.setBorder(border1);
        jPanel2.setPreferredSize(new Dimension(180, 110));
        addstarbutt.setText("+");
        addstarbutt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonevent(e);
            }
        });
        removestarbutt.setText("-");
        removestarbutt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonevent(e);
            }
        });
        jPanel1.setPreferredSize(new Dimension(186, 110));
        jPanel3.setBorder(border2);
        jPanel3.setPreferredSize(new Dimension(180, 120));
        jPanel3.setLayout(flowLayout2);
        forcefield.setPreferredSize(new Dimension(50, 21));
        // These default texts reach starpane only when fieldevent first fires; until then the
        // canvas keeps whatever values it already holds.
        forcefield.setText("0.01");
        forcefield.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fieldevent(e);
            }
        });
        jLabel1.setText("gravity G");
        jLabel2.setText("Initial velocity");
        initvfield.setPreferredSize(new Dimension(50, 21));
        initvfield.setText("1");
        initvfield.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fieldevent(e);
            }
        });
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        jLabel3.setText("cooling");
        coolingfield.setPreferredSize(new Dimension(50, 21));
        coolingfield.setText("0.999");
        coolingfield.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fieldevent(e);
            }
        });
        naddfield.setPreferredSize(new Dimension(25, 21));
        naddfield.setText("10");
        jPanel4.setBorder(border3);
        nstars.setPreferredSize(new Dimension(40, 21));
        nstars.setEditable(false);
        nstars.setText("50");
        jLabel4.setText("stars");
        jLabel5.setText("graity power");
        forcepowerfield.setPreferredSize(new Dimension(50, 21));
        forcepowerfield.setText("2");
        forcepowerfield.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fieldevent(e);
            }
        });
        fieldon.setText("Field");
        fieldon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fieldevent(e);
            }
        });
        trailson.setText("Trails");
        trailson.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fieldevent(e);
            }
        });
        // jPanel1 on the east stacks the button box, the parameter box and the two checkboxes; the
        // canvas fills the centre and the counter sits along the bottom.
        this.add(jPanel1, BorderLayout.EAST);
        jPanel1.add(jPanel2, null);
        jPanel2.add(startbutt, null);
        jPanel2.add(stopbutt, null);
        jPanel2.add(removestarbutt, null);
        jPanel2.add(naddfield, null);
        jPanel2.add(addstarbutt, null);
        jPanel2.add(bangbutt, null);
        jPanel1.add(jPanel3, null);
        jPanel3.add(jLabel1, null);
        jPanel3.add(forcefield, null);
        jPanel3.add(jLabel5, null);
        jPanel3.add(forcepowerfield, null);
        jPanel3.add(jLabel2, null);
        jPanel3.add(initvfield, null);
        jPanel3.add(jLabel3, null);
        jPanel3.add(coolingfield, null);
        jPanel1.add(fieldon, null);
        jPanel1.add(trailson, null);
        this.add(starpane, BorderLayout.CENTER);
        this.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(jLabel4, null);
        jPanel4.add(nstars, null);
    }

    void buttonevent(ActionEvent e) {
        String s = e.getActionCommand();
        // Start and Stop have explicit action commands; Bang, + and - have none, so each of those
        // buttons reports its label text, and that text is what these branches match.
        if(s == "Start") {
            starpane.start();
        } else if(s == "Stop") {
            starpane.stop();
        } else if(s == "Bang") {
            starpane.bang(getCX(),getCY());
        }else if(s == "+") {
            // With "10" in naddfield, + adds ten stars at the centre and updates the counter;
            // non-numeric text makes parseInt throw, so no star is added or removed.
            addstars(Integer.parseInt(naddfield.getText()));
        }else if(s == "-") {
            removestars(Integer.parseInt(naddfield.getText()));
        }
    }
    void addstars(int n) {
        // A zero or negative count skips the loop, but changestars still runs.
        for(int i = 0; i < n; i++) {
            starpane.addStar(getCX(),getCY());
        }
        changestars();
    }
    void removestars(int n) {
        for(int i = 0; i < n; i++) {
            starpane.removeStar();
        }
        changestars();
    }
    int getCX() {
        // Integer division truncates, so a width of 401 gives 200.
        return starpane.getWidth()/2;
    }
    int getCY() {
        return starpane.getHeight()/2;
    }
    void changestars() {
        nstars.setText(String.valueOf(starpane.stars.size()));
    }
    /**
     * Whichever field or checkbox fired, all six values are re-read and applied together, so
     * editing one field also applies any pending edits in the others.
     */
    void fieldevent(ActionEvent e) {
        // Assignments run in this order, so bad text in a field stops the assignments after it: an
        // invalid cooling value leaves force and initV updated but cooling, forcepower, field and
        // trails unchanged, while an invalid gravity value changes nothing.
        starpane.force = Double.parseDouble(forcefield.getText());
        starpane.initV = Double.parseDouble(initvfield.getText());
        starpane.cooling = Double.parseDouble(coolingfield.getText());
        starpane.forcepower = Double.parseDouble(forcepowerfield.getText());
        // Checkbox states are copied on every field event, not only when a checkbox is clicked.
        starpane.field = fieldon.isSelected();
        starpane.trails = trailson.isSelected();

    }
}
