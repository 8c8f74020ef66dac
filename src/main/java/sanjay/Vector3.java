package sanjay;

/** a simple but complete 3D vector
 *
 * Instances of this class are <b>immutable</b>.
 *
 *
 */
public class Vector3 implements Cloneable
{
    public Vector3()
    {
    }
    
    /**
     * super.clone copies only the array reference, so a fresh array is filled to keep the copy
     * independent. CloneNotSupportedException cannot occur because the class implements Cloneable.
     */
    public Object clone()
    {
        Vector3 v=null;
        try
        {
            v=(Vector3)super.clone();
        }
        catch (CloneNotSupportedException c)
        {
        }
        v.values=new double[3];
        for (int i=0; i < 3; ++i)
        {
            v.values[i]=values[i];
        }
        return v;
    }
    
    double[] values = new double[3];
    
    public Vector3(double x, double y, double z)
    {
        values[0] = x;
        values[1] = y;
        values[2] = z;
    }
    
    /** compute the sum of two vectors
     *
     */
    public Vector3 add(Vector3 v2)
    {
        // Work on a copy so this vector keeps its values. The same applies to scalarMultiply.
        Vector3 v3=(Vector3)clone();
        for (int i=0; i< 3; ++i)
        {
            v3.values[i]+=v2.values[i];
        }
        return v3;
    }
    
    /** multiply the vector by a scalar
     *
     */
    public Vector3 scalarMultiply(double d)
    {
        Vector3 v3=(Vector3)clone();
        for (int i=0; i< 3; ++i)
        {
            v3.values[i]*=d;
        }
        return v3;
    }
    /** subtract a vector ... the same as adding the negation of the vector */
    public Vector3 subtract(Vector3 v)
    {
        return add(v.scalarMultiply(-1));
    }
    /** compute the dot product of this vector with another vector
     *
     */
    public double dot(Vector3 v)
    {
        double r=0;
        for (int i=0; i < 3; ++i)
        {
            r+=values[i]*v.values[i];
        }
        return r;
    }
    /** compute the magnitude of the vector
     *
     */
    public double magnitude()
    {
        return Math.sqrt(values[0]*values[0]+values[1]*values[1]+values[2]*values[2]);
    }
    /** return the vector, normalised so its magnitude is 1
     *
     */
    public Vector3 unit()
    {
        // A zero vector gives 1/0 = Infinity, and 0*Infinity makes every component NaN.
        return scalarMultiply(1/magnitude());
    }
    /** computes the vector cross product of this with another vector
     *
     */
    public Vector3 cross(Vector3 v)
    {
        // Right-handed: (1,0,0) cross (0,1,0) = (0,0,1), which equals zvector.
        return new Vector3(
            values[1]*v.values[2]-values[2]*v.values[1]
            ,-values[0]*v.values[2]+values[2]*v.values[0]
            ,values[0]*v.values[1]-values[1]*v.values[0]
            );
    }
    /**
     * Shared instances. The arithmetic methods return new vectors and do not alter them.
     */
    public final static Vector3 zvector = new Vector3(0,0,1);
    public final static Vector3 origin = new Vector3(0,0,0);
    public final static Vector3 downvector = new Vector3(0,-1,0);
}
